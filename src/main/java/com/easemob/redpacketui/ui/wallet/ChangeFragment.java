/*
 * Wallet home screen that shows the change balance and routes to withdraw, recharge, bank cards,
 * identity check and help pages. Startup first initialises the token with a ChangeBalanceCallback,
 * whose success asks BalancePresenter for the balance. showBalance then fills the text, and only
 * at that point are the menu click listeners bound. Child screens are added to
 * change_fragment_container on the back stack while this fragment is hidden, and some of them get
 * this fragment as their target. balanceCallback and tokenData are package-visible so that
 * ChangeBalanceCallback and RetryClickListener can rerun the same token and balance calls.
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

import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.bean.TokenData;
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

public class ChangeFragment extends BaseFragment implements View.OnClickListener,
        BalanceCallback, CardInfoCallBack, ReloadBalanceCallback, HintMessageDialog.Callback {
    private TextView balanceText;
    private RelativeLayout verifyLayout;
    private TextView verifyText;
    /**
     * Last balance string from showBalance; it is copied into WithdrawInfo before the withdraw
     * screen opens.
     */
    private String balance = "";
    private String avatarUrl = "";
    private String nickName = "";
    private String verifyMessage = "";
    /**
     * Set to this in initViews; the helper callbacks pass it to BalancePresenter so that results
     * land back in this fragment.
     */
    BalanceCallback balanceCallback;
    TokenData tokenData;

    public static ChangeFragment newInstance(RedPacketInfo info, TokenData tokenData) {
        ChangeFragment changeFragment = new ChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("red_packet_info", info);
        bundle.putParcelable("token_data", tokenData);
        changeFragment.setArguments(bundle);
        return changeFragment;
    }

    @Override
    protected View findTargetView() {
        return getView().findViewById(R.id.target_layout);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        if (getArguments() != null) {
            RedPacketInfo redPacketInfo = getArguments().getParcelable("red_packet_info");
            tokenData = getArguments().getParcelable("token_data");
            assert redPacketInfo != null;
            this.avatarUrl = redPacketInfo.fromAvatarUrl;
            this.nickName = redPacketInfo.fromNickName;
        }
        balanceCallback = this;
        balanceText = rootView.findViewById(R.id.tv_change_balance);
        verifyText = rootView.findViewById(R.id.tv_verify_identity);
        verifyLayout = rootView.findViewById(R.id.layout_verify_identity);
        showLoadingView();
        // Loading stays visible until showBalance or an error handler hides it.
        RedPacket.getInstance().initRPToken(tokenData, new ChangeBalanceCallback(this));
    }

    /**
     * Called from showBalance, so the menu stays inert until a balance has loaded; calling it
     * again after a reload just replaces the same listeners.
     */
    private void bindClickListeners(View rootView) {

        verifyLayout.setOnClickListener(this);
        rootView.findViewById(R.id.tv_change_withdraw).setOnClickListener(this);
        rootView.findViewById(R.id.tv_change_recharge).setOnClickListener(this);
        rootView.findViewById(R.id.tv_change_details).setOnClickListener(this);
        rootView.findViewById(R.id.tv_my_bankcard).setOnClickListener(this);
        rootView.findViewById(R.id.tv_my_red_packet_records).setOnClickListener(this);
        rootView.findViewById(R.id.tv_forget_pay_pwd).setOnClickListener(this);
        rootView.findViewById(R.id.tv_common_problem).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_change;
    }

    @Override
    public void onClick(View view) {
        // ClickUtil.isFastClick gates every item, so a rapid second tap is dropped before any
        // screen opens.
        if (ClickUtil.isFastClick())
            return;

        int id = view.getId();
        if (id == R.id.tv_change_details) {
            Intent intent = new Intent(context, RPWebViewActivity.class);
            intent.putExtra("webview_from", 1006);
            startActivity(intent);
        }

        // The host activity's title, right layout and theme change before the card list is added.
        // Using hide together with addToBackStack lets Back pop the list and show this fragment
        // again.
        if (id == R.id.tv_my_bankcard) {
            ((RPChangeActivity) getActivity()).showTitle(context.getString(R.string.my_bank_card));
            ((RPChangeActivity) getActivity()).setRightLayoutVisible(true);
            ((RPChangeActivity) getActivity()).applyTheme(false);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.hide(this);
            ft.addToBackStack(null);
            ft.add(R.id.change_fragment_container, BankCardListFragment.newInstance(), "tag_card_list").commit();
        }

        if (id == R.id.tv_my_red_packet_records) {
            Intent intent = new Intent(context, RPRecordActivity.class);
            intent.putExtra("user_name", nickName);
            intent.putExtra("user_to_avatar", avatarUrl);
            startActivity(intent);
        }

        if (id == R.id.layout_verify_identity) {
            isVerifyingIdentity = true;
            ((RPChangeActivity) getActivity()).showTitle(context.getString(R.string.verify_identity));
            ((RPChangeActivity) getActivity()).applyTheme(false);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.hide(this);
            ft.addToBackStack(null);
            // certificationState and verifyMessage come from the last showCertificationState call;
            // before that call they are still 0 and the empty string.
            ft.add(R.id.change_fragment_container, VerifyIdentityFragment.newInstance(certificationState, verifyMessage), "tag_verify_identity").commit();
        }

        if (id == R.id.tv_forget_pay_pwd) {
            Intent intent = new Intent(getActivity(), RPBankCardActivity.class);
            intent.putExtra("bind_from_tag", 4);
            startActivity(intent);
        }

        if (id == R.id.tv_common_problem) {
            Intent intent = new Intent(context, RPWebViewActivity.class);
            intent.putExtra("webview_from", 1003);
            startActivity(intent);
        }

        if (id == R.id.tv_change_withdraw) {
            // Withdraw starts with a card info lookup; the presenter answers through
            // toBindBankCard, toWithdrawMoney or onInfoError.
            new CardInfoPresenter(context, this).getUserCardInfo();
            showLoadingView();
        }

        if (id == R.id.tv_change_recharge) {
            ((RPChangeActivity) getActivity()).showTitle(context.getString(R.string.change_recharge));
            ((RPChangeActivity) getActivity()).applyTheme(false);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            RechargeFragment rechargeFragment = RechargeFragment.newInstance();
            // The target fragment lets RechargeFragment reach this fragment through
            // getTargetFragment.
            rechargeFragment.setTargetFragment(this, 0);
            ft.hide(this);
            ft.addToBackStack(null);
            ft.add(R.id.change_fragment_container, rechargeFragment, "tag_change_recharge").commit();
        }
    }

    @Override
    public void showBalance(String money) {
        hideLoadingView();
        bindClickListeners(getView());
        if (getActivity() != null) {
            ((RPChangeActivity) getActivity()).hideProgress();
        }

        balance = money;
        // The raw money string is inserted into the detail_money_sign format resource.
        balanceText.setText(String.format(getString(R.string.detail_money_sign), money));
    }

    private int certificationState;

    @Override
    public void showCertificationState(int result, int state, String message) {
        // State and message are kept even when result is not 1, so the verify screen receives them
        // later.
        certificationState = state;
        verifyMessage = message;
        // The row is revealed only when result is 1, and state 3 leaves it visible but not
        // clickable. Example: result 1 with state 2 shows a clickable row with the verify_fail
        // text.
        if (result == 1) {
            getView().findViewById(R.id.view_line_three).setVisibility(View.VISIBLE);
            verifyLayout.setVisibility(View.VISIBLE);
            if (state != 3) {
                verifyLayout.setClickable(true);
            } else {
                verifyLayout.setClickable(false);
            }
        }

        if (result == 1) {
            // Only state 1 sets the row's drawables; state 0 just turns the existing text red, and
            // any other state keeps the layout's default text.
            if (state == 0) {
                verifyText.setTextColor(ContextCompat.getColor(context, R.color.text_red_color));
            } else if (state == 1) {
                Drawable drawableLeft = ContextCompat.getDrawable(context, R.drawable.rp_verify_identity);
                Drawable drawableRight = ContextCompat.getDrawable(context, R.drawable.rp_arrow_forward);
                verifyText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
                verifyText.setText(R.string.yes_verify);
            } else if (state == 2) {
                verifyText.setText(R.string.verify_fail);
            } else if (state == 3) {
                verifyText.setText(R.string.verify_going);
            }

        }
    }

    @Override
    public void toBindBankCard(int result) {
        hideLoadingView();
        String msg;
        // Result 0 picks the withdraw_not_psd_msg text and any other value picks change_limit_msg;
        // confirming either dialog leads to onConfirmClick.
        if (result == 0) {
            msg = context.getString(R.string.withdraw_not_psd_msg);
        } else {
            msg = context.getString(R.string.change_limit_msg);
        }
        HintMessageDialog hintDialog = HintMessageDialog.newInstance(msg, 102);
        hintDialog.setCallback(this);
        if (getActivity() != null) {
            hintDialog.show(getActivityFragmentManager(getActivity()), "HintMessageDialog");
        }
    }

    @Override
    public void toWithdrawMoney(WithdrawInfo withdrawInfo) {
        hideLoadingView();
        // The card info answer is given the balance cached by showBalance, so WithdrawFragment
        // shows the figure from the last balance load.
        withdrawInfo.balance = balance;
        ((RPChangeActivity) getActivity()).showTitle(context.getString(R.string.title_change_withdraw));
        ((RPChangeActivity) getActivity()).applyTheme(false);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        WithdrawFragment withdrawFragment = WithdrawFragment.newInstance(withdrawInfo);
        withdrawFragment.setTargetFragment(this, 0);
        ft.hide(this);
        ft.addToBackStack(null);
        ft.add(R.id.change_fragment_container, withdrawFragment, "tag_change_withdraw").commit();
    }

    @Override
    public void onInfoError(String error, String msg) {
        hideLoadingView();
        showToastMsg(msg);
    }

    @Override
    public void onError(String error, String msg) {
        hideLoadingView();
        if (getActivity() != null) {
            ((RPChangeActivity) getActivity()).hideProgress();
        }
        // This retry only reruns getBalance without a new token init, unlike the retry that
        // ChangeBalanceCallback builds.
        showErrorLayout(true, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RPChangeActivity) getActivity()).showProgress();
                new BalancePresenter(context, ChangeFragment.this).getBalance();
            }
        });
        if (TextUtils.equals(getString(R.string.error_not_net_connect), msg)) {
            showToastMsg(msg);
        }
    }

    @Override
    public void onConfirmClick() {
        // Confirming either toBindBankCard dialog opens RPBankCardActivity with bind_from_tag 2.
        Intent intent = new Intent(context, RPBankCardActivity.class);
        intent.putExtra("bind_from_tag", 2);
        startActivity(intent);
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void reloadBalance() {
        // The result comes back through showBalance, which also refreshes the text and rebinds the
        // listeners.
        new BalancePresenter(context, this).getBalance();
    }

    /**
     * Set true when the verify screen is pushed; because it is static, every instance shares it
     * and it outlives this fragment.
     */
    public static boolean isVerifyingIdentity = false;
}
