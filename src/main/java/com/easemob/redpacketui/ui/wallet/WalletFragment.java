/*
 * Wallet home screen. It first initialises the red-packet token with the user ids and IM token
 * from the argument, then requests the balance; the callbacks fill in the amount and the
 * identity-verification entry. Menu rows either start another activity, or set the activity title,
 * hide this fragment and add a child fragment (bank cards, identity verification, recharge or
 * withdraw) to the activity's container on the back stack. Withdraw takes two steps: a card-info
 * request answers either with a prompt dialog that leads to card binding, or with withdraw info
 * that opens the withdraw fragment carrying the cached balance. reloadBalance requests the balance
 * again.
 */
package com.easemob.redpacketui.ui.wallet;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.redpacketsdk.RPCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.callback.BalanceCallback;
import com.easemob.redpacketsdk.callback.CardInfoCallBack;
import com.easemob.redpacketsdk.presenter.impl.BalancePresenter;
import com.easemob.redpacketsdk.presenter.impl.CardInfoPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.callback.ReloadBalanceCallback;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.activity.RPChangeActivity;
import com.easemob.redpacketui.ui.activity.RPRecordActivity;
import com.easemob.redpacketui.ui.activity.RPWebViewActivity;
import com.easemob.redpacketui.ui.base.BaseFragment;
import com.easemob.redpacketui.utils.ClickUtil;

/**
 * Implements several callback interfaces so the presenters, the hint dialog and outside callers
 * can report straight back to this fragment.
 */
public class WalletFragment extends BaseFragment implements View.OnClickListener, BalanceCallback, CardInfoCallBack, ReloadBalanceCallback, HintMessageDialog.Callback{

    private TextView balanceText;

    /**
     * Last balance from showBalance, copied into WithdrawInfo when the withdraw screen opens; it
     * stays empty until a balance arrives.
     */
    private String balance = "";

    /**
     * Taken from the argument and passed to the records screen as its user name and avatar.
     */
    private String fromAvatarUrl = "";
    private String fromNickName = "";

    private TextView verifyIdentityText;

    private RelativeLayout verifyIdentityLayout;

    /**
     * Static, so the flag is shared by all instances and outlives this fragment; it is set when
     * the verification screen is opened.
     */
    public static boolean verifyIdentityOpened = false;

    /**
     * Last state and message from showCertificationState, handed to VerifyIdentityFragment when it
     * opens; before that they are 0 and empty.
     */
    private int certificationState;
    private String certificationMessage = "";
    /**
     * Refers to this fragment inside the token callback, where this means the anonymous callback.
     */
    BalanceCallback balanceCallback;

    RedPacketInfo redPacketInfo;

    public static WalletFragment newInstance(RedPacketInfo redPacketInfo) {
        WalletFragment fragment = new WalletFragment();
        Bundle args = new Bundle();
        args.putParcelable("money_info",redPacketInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View findTargetView() {
        return getView().findViewById(R.id.target_layout);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        if (getArguments() != null){
            redPacketInfo = getArguments().getParcelable("money_info");
            assert redPacketInfo != null;
            fromAvatarUrl = redPacketInfo.fromAvatarUrl;
            fromNickName = redPacketInfo.fromNickName;
        }

        balanceCallback = this;

        balanceText = view.findViewById(R.id.tv_change_balance);
        verifyIdentityText = view.findViewById(R.id.tv_verify_identity);
        verifyIdentityLayout = view.findViewById(R.id.layout_verify_identity);

        verifyIdentityLayout.setOnClickListener(this);

        view.findViewById(R.id.tv_change_withdraw).setOnClickListener(this);
        view.findViewById(R.id.tv_change_recharge).setOnClickListener(this);
        view.findViewById(R.id.tv_change_details).setOnClickListener(this);
        view.findViewById(R.id.tv_my_bankcard).setOnClickListener(this);
        view.findViewById(R.id.tv_my_red_packet_records).setOnClickListener(this);
        view.findViewById(R.id.tv_forget_pay_pwd).setOnClickListener(this);
        view.findViewById(R.id.tv_common_problem).setOnClickListener(this);

        // The loading view stays up through both the token call and the balance request;
        // showBalance or an error path hides it.
        showLoadingView();

        // The balance is requested only after the token is ready, from the success callback.
        RedPacket.getInstance().initRPToken(redPacketInfo.imUserId,
                redPacketInfo.appUserId,
                redPacketInfo.imToken,
                new RPCallback() {
                    @Override
                    public void onSuccess() {

                        new BalancePresenter(context, balanceCallback).getBalance();
                    }

                    @Override
                    public void onError(String code, String message) {
                        // The fragment may be detached by the time the callback arrives, and then
                        // there is nothing to update.
                        if (getActivity() == null) {
                            return;
                        }
                        hideLoadingView();
                        ((RPChangeActivity)getActivity()).hideProgress();
                        // The error layout gets an empty message and a BalanceRetryClickListener
                        // bound to this fragment as its retry action.
                        showErrorLayout(true, "", new BalanceRetryClickListener(WalletFragment.this));
                        showToastMsg(message);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_change;
    }

    @Override
    public void onClick(View v) {

        // Taps that ClickUtil judges too fast are dropped, so a double tap does not open two
        // screens or send two requests.
        if(ClickUtil.isFastClick()){
            return;
        }

        int id = v.getId();

        // Web view screens open with a webview_from code; the ids are tested one by one, so a
        // given view matches at most one branch.
        if(id == R.id.tv_change_details){
            Intent intent = new Intent(context, RPWebViewActivity.class);
            intent.putExtra("webview_from", 1006);
            startActivity(intent);
        }

        // This fragment is hidden instead of replaced, so its views and balance are still there
        // when back pops the card list.
        if(id == R.id.tv_my_bankcard){
            ((RPChangeActivity)getActivity()).showTitle(context.getString(R.string.my_bank_card));
            ((RPChangeActivity)getActivity()).setRightLayoutVisible(true);
            ((RPChangeActivity)getActivity()).applyTheme(false);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.hide(this);
            transaction.addToBackStack(null);
            transaction.add(R.id.change_fragment_container, BankCardListFragment.newInstance(), "tag_card_list").commit();
        }

        if(id == R.id.tv_my_red_packet_records){
            Intent intent = new Intent(context, RPRecordActivity.class);
            intent.putExtra("user_name",fromNickName);
            intent.putExtra("user_to_avatar",fromAvatarUrl);
            startActivity(intent);
        }

        if(id == R.id.layout_verify_identity){

            // Verification receives the latest certification state and message saved by
            // showCertificationState.
            verifyIdentityOpened = true;
            ((RPChangeActivity)getActivity()).showTitle(context.getString(R.string.verify_identity));
            ((RPChangeActivity)getActivity()).applyTheme(false);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.hide(this);
            transaction.addToBackStack(null);
            transaction.add(R.id.change_fragment_container, VerifyIdentityFragment.newInstance(certificationState, certificationMessage), "tag_verify_identity").commit();
        }

        if(id == R.id.tv_forget_pay_pwd){
            Intent intentBindCard = new Intent(getActivity(), RPBankCardActivity.class);
            intentBindCard.putExtra("bind_from_tag", 4);
            startActivity(intentBindCard);
        }

        if(id == R.id.tv_common_problem){
            Intent intent = new Intent(context, RPWebViewActivity.class);
            intent.putExtra("webview_from", 1003);
            startActivity(intent);
        }

        if(id == R.id.tv_change_withdraw){
            //获取提现卡信息
            new CardInfoPresenter(context,this).getUserCardInfo();

            showLoadingView();
        }

        if(id == R.id.tv_change_recharge){

            ((RPChangeActivity)getActivity()).showTitle(context.getString(R.string.change_recharge));
            ((RPChangeActivity)getActivity()).applyTheme(false);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();

            RechargeFragment rechargeFragment = RechargeFragment.newInstance();
            // Set as the target so the recharge screen can reach this fragment.
            rechargeFragment.setTargetFragment(this,0);

            transaction.hide(this);
            transaction.addToBackStack(null);
            transaction.add(R.id.change_fragment_container, rechargeFragment,"tag_change_recharge").commit();

        }
    }

    @Override
    public void showBalance(String money) {
        // This answer and the others may come after the screen was left: a detached fragment
        // has nothing to show.
        if (getActivity() == null) {
            return;
        }
        hideLoadingView();
        ((RPChangeActivity)getActivity()).hideProgress();
        // Cached for the withdraw screen, which gets it in toWithdrawMoney.
        balance = money;
        balanceText.setText(String.format(getString(R.string.detail_money_sign), money));
    }

    @Override
    public void showCertificationState(int visible, int state, String message) {

        if (getActivity() == null) {
            return;
        }
        // State and message are saved even when the entry stays hidden.
        this.certificationState = state;
        this.certificationMessage = message;
        // Visible 1 shows the entry and its separator line; state 3 (in progress) makes it
        // unclickable, and every other state leaves it clickable.
        if(visible == 1){
            //是否显示身份认证入口
            getView().findViewById(R.id.view_line_three).setVisibility(View.VISIBLE);
            verifyIdentityLayout.setVisibility(View.VISIBLE);

            //认证中时不可点击
            if(state != 3){
                verifyIdentityLayout.setClickable(true);
            }else{
                verifyIdentityLayout.setClickable(false);
            }
       }

       if(visible == 1){
           // State 0 turns the text red, 1 adds the verified icons and text, 2 shows the failure
           // text and 3 the in-progress text; any other value leaves the text unchanged.
           if(state == 0){
               //未认证
               verifyIdentityText.setTextColor(ContextCompat.getColor(context,R.color.text_red_color));
           }else if(state == 1){
               //已认证
               Drawable drawableLeft = ContextCompat.getDrawable(context,R.drawable.rp_verify_identity);
               Drawable drawableRight = ContextCompat.getDrawable(context,R.drawable.rp_arrow_forward);

               verifyIdentityText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
               verifyIdentityText.setText(R.string.yes_verify);

           }else if(state == 2){
               //认证失败
               verifyIdentityText.setText(R.string.verify_fail);
           }else if(state == 3){
               //认证中
               verifyIdentityText.setText(R.string.verify_going);
           }
       }
    }

    @Override
    public void onError(String code, String msg) {
        if (getActivity() == null) {
            return;
        }
        hideLoadingView();
        ((RPChangeActivity)getActivity()).hideProgress();

        // Retry shows the activity's progress and requests only the balance; the token from
        // initViews is not set up again.
        showErrorLayout(true, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RPChangeActivity)getActivity()).showProgress();
                new BalancePresenter(context, WalletFragment.this).getBalance();
            }
        });

        // The message is toasted only when it equals the no-network string; other errors show just
        // the error layout.
        if (TextUtils.equals(getString(R.string.error_not_net_connect), msg)){
            showToastMsg(msg);
        }
    }

    @Override
    public void toBindBankCard(int statusCode) {
        hideLoadingView();
        String hintText;

        // statusCode 0 picks the no-password prompt and any other value the limit message; both go
        // into a dialog of type 102, whose confirm opens card binding.
        if(statusCode == 0){
            hintText = context.getString(R.string.withdraw_not_psd_msg);
        }else{
            hintText = context.getString(R.string.change_limit_msg);
        }

        HintMessageDialog dialog = HintMessageDialog.newInstance(hintText,102);
        dialog.setCallback(this);
        dialog.show(getActivityFragmentManager(getActivity()),"HintMessageDialog");
    }



    @Override
    public void toWithdrawMoney(WithdrawInfo withdrawInfo) {
        //提现界面
        hideLoadingView();
        // Adds the cached balance for the withdraw screen; if no balance has arrived yet, this is
        // the empty string.
        withdrawInfo.balance = balance;

        ((RPChangeActivity)getActivity()).showTitle(context.getString(R.string.title_change_withdraw));
        ((RPChangeActivity)getActivity()).applyTheme(false);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();


        WithdrawFragment withdrawFragment = WithdrawFragment.newInstance(withdrawInfo);

        withdrawFragment.setTargetFragment(this,0);

        transaction.hide(this);
        transaction.addToBackStack(null);
        transaction.add(R.id.change_fragment_container,withdrawFragment,"tag_change_withdraw").commit();

    }

    @Override
    public void onConfirmClick() {
        //跳转绑定银行卡页面
        Intent intent = new Intent(context, RPBankCardActivity.class);
        // Confirming the hint dialog opens card binding with bind_from_tag 2, while the
        // forgot-password row uses 4.
        intent.putExtra("bind_from_tag", 2);
        startActivity(intent);
    }

    @Override
    public void onInfoError(String code, String msg) {
        hideLoadingView();
        showToastMsg(msg);
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void reloadBalance() {

        //更新余额
        new BalancePresenter(context, this).getBalance();
    }


}
