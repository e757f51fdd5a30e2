/*
 * Hosts the bank-card binding flow in one fragment container. bindFrom comes from the intent and
 * chooses both the title and the text of the give-up prompt. The title bar's back button routes to
 * onBackPressed, and backMode switches what that does: mode 0 pops the back stack or asks to
 * confirm leaving, mode 1 ignores back, and mode 2 clears the pay-password input. setBackMode and
 * showTitle are public, so other code can change these while the flow runs. The activity is its
 * own HintMessageDialog callback, so confirming the prompt closes it.
 */
package com.easemob.redpacketui.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.easemob.redpacketui.R;
import com.easemob.redpacketui.base.BaseActivity;
import com.easemob.redpacketui.netstatus.NetState;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.ui.wallet.BindBankCardFragment;
import com.easemob.redpacketui.ui.wallet.HintMessageDialog;
import com.easemob.redpacketui.ui.wallet.SetPayPasswordFragment;
import com.easemob.redpacketui.widget.RPTitleBar;

/**
 * 绑定银行卡的activity
 */

public class RPBankCardActivity extends RPBaseActivity implements HintMessageDialog.Callback{


    /**
     * 0: 输入界面回退，没有回退栈时提示是否放弃
     * 1: 不允许回退，隐藏标题栏左边的返回按钮
     * 2: 按回退键时重置支付密码的输入
     */

    private int backMode = 0;
    //绑卡页面的来源
    private int bindFrom = 1;
    private RPTitleBar titleBar;
    //充值时的金额
    private String chargeAmount;

    @Override
    protected void handleExtras(Bundle extras) {
        // Missing extras fall back to bindFrom 1, the add-card case, and a null charge amount;
        // both are handed to BindBankCardFragment.
        bindFrom = getIntent().getIntExtra("bind_from_tag",1);
        chargeAmount = getIntent().getStringExtra("extra_charge_amount");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_bind_bankcard;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.bc_target_layout);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.bc_title_bar);
        titleBar.setSubTitle(getString(R.string.subtitle_content));
        showTitle(getTitleText());
        // Routing the left button through onBackPressed makes the on-screen back button follow the
        // same backMode rules as the system back key.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The bind-card fragment is added without a back stack entry, so it stays the root that
        // onBackPressed never pops; a recreated activity keeps the one that was restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.bc_fragment_container, BindBankCardFragment.newInstance(bindFrom, chargeAmount),"bind_bank_card").commit();
        }
    }

    /**
     * 显示标题
     * @param title
     */
    public void showTitle(String title){
        // Empty titles are skipped, so a bindFrom outside 1..5, for which getTitleText returns "",
        // keeps the title bar's current title.
        if (!TextUtils.isEmpty(title)){
            titleBar.setTitle(title);
        }
    }

    /**
     * 设置backMode
     * @param backMode
     */
    public void setBackMode(int backMode){
        this.backMode = backMode;
        // Hiding the button in mode 1 matches onBackPressed, which has no branch for mode 1 and so
        // ignores the back key as well.
        if (backMode == 1){
            titleBar.setLeftLayoutVisibility(View.GONE);
        }else{
            titleBar.setLeftLayoutVisibility(View.VISIBLE);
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
        if (backMode == 0){
            if (getSupportFragmentManager().getBackStackEntryCount() > 0){
                // Resets the title before popping, so after the pop the bar shows the flow title
                // for bindFrom whatever the popped screen displayed.
                showTitle(getTitleText());
                getSupportFragmentManager().popBackStack();
            }else{
                // With nothing to pop, leaving needs confirmation; the activity closes only
                // through onConfirmClick.
                HintMessageDialog dialog = HintMessageDialog.newInstance(getGiveUpHint(),102);
                dialog.setCallback(this);
                dialog.show(getSupportFragmentManager(),"HintMessageDialog");
            }
        }else if (backMode == 2){
            // The fragment is looked up by the tag "set_pay_password"; if nothing was added under
            // that tag, back does nothing in mode 2.
            SetPayPasswordFragment fragment = (SetPayPasswordFragment) getSupportFragmentManager().findFragmentByTag("set_pay_password");
            if (fragment != null){
                fragment.resetInput();
            }
        }
    }

    /**
     * Maps bindFrom to the prompt text: 1, 2 and 5 share the add-card text, 3 gets the
     * set-password text and 4 the recover-password text. For example, bindFrom 4 gives
     * give_up_recover_pwd, and any other value gives an empty string.
     */
    public String getGiveUpHint(){
        String strHint = "";
        if (bindFrom == 1){
            strHint = getString(R.string.give_up_add_bankcard);
        }else if (bindFrom == 3){
            strHint = getString(R.string.give_up_set_pay_pwd);
        }else if (bindFrom == 2){
            strHint = getString(R.string.give_up_add_bankcard);
        }else if (bindFrom == 4){
            strHint = getString(R.string.give_up_recover_pwd);
        }else if (bindFrom == 5){
            strHint = getString(R.string.give_up_add_bankcard);
        }

        return strHint;
    }

    /**
     * Uses the same mapping as getGiveUpHint: bindFrom 1, 2 and 5 give title_add_bankcard, 3 gives
     * title_set_pay_pwd and 4 gives title_forget_pay_pwd. Any other value returns "", which
     * showTitle ignores.
     */
    public String getTitleText(){
        String titleText = "";
        if (bindFrom == 1){
            titleText = getString(R.string.title_add_bankcard);
        }else if (bindFrom == 3){
            titleText = getString(R.string.title_set_pay_pwd);
        }else if (bindFrom == 2){
            titleText = getString(R.string.title_add_bankcard);
        }else if (bindFrom == 4){
            titleText = getString(R.string.title_forget_pay_pwd);
        }else if (bindFrom == 5){
            titleText = getString(R.string.title_add_bankcard);
        }
        return titleText;
    }

    @Override
    public void onConfirmClick() {
        finish();
    }

    /**
     * Cancelling keeps the activity open on its current screen.
     */
    @Override
    public void onCancelClick() {

    }
}
