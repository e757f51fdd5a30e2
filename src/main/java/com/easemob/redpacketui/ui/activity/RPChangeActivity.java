/*
 * Hosts the wallet screens in one fragment container and restyles a shared title bar as the user
 * moves between them. The "extra_from_type" extra decides the start: WalletFragment, or
 * VerifyIdentityFragment with a white, dark-text title bar. Back pops the fragment back stack one
 * level at a time, resets the title, theme and right icon for the level it returns to, and closes
 * the activity at the root. Static flags on WalletFragment and VerifyIdentityFragment tell the
 * return to the wallet whether to reload the balance. The progress and title helpers are public so
 * other code can call them.
 */
package com.easemob.redpacketui.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.base.BaseActivity;
import com.easemob.redpacketui.netstatus.NetState;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.ui.wallet.BankCardListFragment;
import com.easemob.redpacketui.ui.wallet.VerifyIdentityFragment;
import com.easemob.redpacketui.ui.wallet.WalletFragment;
import com.easemob.redpacketui.widget.RPTitleBar;

public class RPChangeActivity extends RPBaseActivity {


    private RPTitleBar  titleBar;
    private ProgressBar progressBar;
    private RedPacketInfo redPacketInfo;

    @Override
    protected void handleExtras(Bundle extras) {
        // This is null when the extra is absent, and it is passed to WalletFragment unchanged.
        redPacketInfo = getIntent().getParcelableExtra("money_info");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_change;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews(Bundle bundle) {
        progressBar = findViewById(R.id.progressBar1);
        titleBar = findViewById(R.id.change_title_bar);
        titleBar.setSubTitle(getString(R.string.subtitle_content));
        // The right icon starts hidden until setRightLayoutVisible shows it. Its click refreshes
        // the card list only when a fragment tagged "tag_card_list" is present.
        titleBar.setRightImageLayoutVisibility(View.GONE);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleBar.setRightImageLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankCardListFragment fragment = (BankCardListFragment)getSupportFragmentManager().findFragmentByTag("tag_card_list");
                if (fragment != null){
                    fragment.refreshCardList();
                }
            }
        });
        // hasExtra short-circuits first, so equals is never reached when the extra is absent; any
        // value but "from_send_packet" opens the wallet. A recreated activity keeps the fragments
        // that were restored.
        if (!getIntent().hasExtra("extra_from_type") || !getIntent().getStringExtra("extra_from_type").equals("from_send_packet")){
            if (bundle == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.change_fragment_container,WalletFragment.newInstance(redPacketInfo),"tag_change").commit();
            }
        }else{
            // Title and theme are applied even on recreation, because only the fragment add below
            // is guarded by the saved state.
            showTitle(activityContext.getString(R.string.verify_identity));
            applyTheme(false);
            if (bundle == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.change_fragment_container,VerifyIdentityFragment.newInstance(0,""),"tag_verify_identity").commit();
            }
        }
    }

    /**
     * 显示标题
     * @param title
     */
    public void showTitle(String title){
        if (!TextUtils.isEmpty(title)){
            titleBar.setTitle(title);
        }
    }

    /**
     * 隐藏progressbar
     */
    public void hideProgress(){
        // Both helpers switch only between VISIBLE and GONE, so a bar set to INVISIBLE is left
        // unchanged by either.
        if (progressBar.getVisibility() == View.VISIBLE){
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示progressbar
     */
    public void showProgress(){
        if (progressBar.getVisibility() == View.GONE){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNetStateChanged(NetState.NetStateType netState) {

    }

    @Override
    protected void onNetConnected() {

    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean isTransitionEnabled() {
        return false;
    }

    @Override
    protected BaseActivity.TransitionType getTransitionType() {
        return null;
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // Acts by back stack depth: 0 closes the activity, 1 pops to the root and 2 pops to the
        // level titled title_change_withdraw. At 3 or more entries, back does nothing.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0){
            if (getSupportFragmentManager().getBackStackEntryCount() == 1){
                // Popping to the root restores its look: the right icon is hidden,
                // applyTheme(true) is applied and the title becomes title_small_change.
                setRightLayoutVisible(false);
                applyTheme(true);
                showTitle(getString(R.string.title_small_change));
                getSupportFragmentManager().popBackStack();
                // The static flags outlive fragment instances, so they are cleared here. The
                // wallet flag is cleared whenever it is set, but the balance reloads only if the
                // verify flag was also set, through the fragment tagged "tag_change".
                if (WalletFragment.verifyIdentityOpened){
                    WalletFragment.verifyIdentityOpened = false;
                    if (VerifyIdentityFragment.verifyIdentityOpened){
                        VerifyIdentityFragment.verifyIdentityOpened = false;
                        WalletFragment fragment = (WalletFragment)getSupportFragmentManager().findFragmentByTag("tag_change");
                        if (fragment != null){
                            fragment.reloadBalance();
                        }
                    }
                }
            }else if (getSupportFragmentManager().getBackStackEntryCount() == 2){
                showTitle(getString(R.string.title_change_withdraw));
                getSupportFragmentManager().popBackStack();
            }
        }else{
            finish();
        }
    }

    /**
     * 设置右边图标是否显示
     * @param visible
     */
    public void setRightLayoutVisible(boolean visible){
        if (visible){
            titleBar.setRightImageLayoutVisibility(View.VISIBLE);
        }else{
            titleBar.setRightImageLayoutVisibility(View.GONE);
        }
    }

    /**
     * 根据相应的界面更改
     * @param transparentTheme
     */
    public void applyTheme(boolean transparentTheme){
        // true gives a red bar with a yellow back arrow; false gives a white bar with a black
        // arrow and dark text, which is the look used when starting on identity verification.
        if (transparentTheme){
            titleBar.setLeftImageResource(R.drawable.rp_back_arrow_yellow);
            titleBar.setTitleColor(ContextCompat.getColor(activityContext, R.color.title_color));
            titleBar.setSubTitleColor(ContextCompat.getColor(activityContext, R.color.title_transparent_color));
            titleBar.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.top_red_color));
        }else{
            titleBar.setLeftImageResource(R.drawable.rp_back_arrow_black);
            titleBar.setTitleColor(ContextCompat.getColor(activityContext,R.color.text_all_black));
            titleBar.setSubTitleColor(ContextCompat.getColor(activityContext,R.color.text_transparent_black));
            titleBar.setBackgroundColor(ContextCompat.getColor(activityContext,R.color.background_white));
        }
    }
}
