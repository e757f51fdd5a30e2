/*
 * Shows the withdraw card and balance from the WithdrawInfo argument and sends a withdrawal once
 * the password grid is full. The amount is read at that moment, the password is hashed with
 * SHA-256, and WithdrawPresenter reports back through dismissAndRefresh or onError. On success the
 * target fragment, which must be a ReloadBalanceCallback, reloads its balance and the screen goes
 * back. On failure the grid is cleared for another try.
 */
package com.easemob.redpacketui.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.callback.WithdrawCallback;
import com.easemob.redpacketsdk.presenter.impl.WithdrawPresenter;
import com.easemob.redpacketsdk.utils.SHA256Util;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.callback.ReloadBalanceCallback;
import com.easemob.redpacketui.gridpasswordview.GridPasswordView;
import com.easemob.redpacketui.ui.base.BaseFragment;

/**
 * Withdrawal to the withdraw card: the amount, then the pay password; the wallet (the target
 * fragment) then loads its balance again.
 */
public class WithdrawFragment extends BaseFragment implements WithdrawCallback {

    /**
     * Kept in a field so that onError can clear it after a failed request.
     */
    private GridPasswordView passwordView;

    public static WithdrawFragment newInstance(WithdrawInfo withdrawInfo) {
        WithdrawFragment fragment = new WithdrawFragment();
        Bundle args = new Bundle();
        args.putParcelable("withdraw_info", withdrawInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_withdraw;
    }

    @Override
    protected View findTargetView() {
        return getView().findViewById(R.id.target_layout);
    }

    @Override
    protected void initViews(final View view, Bundle savedInstanceState) {
        // final so the listener below can read the card id; the argument is expected to be
        // present.
        final WithdrawInfo info = getArguments().getParcelable("withdraw_info");
        ((TextView) view.findViewById(R.id.tv_withdraw_card)).setText(getString(R.string.rp_pay_type_card, info.bankName, info.cardSuffix));
        ((TextView) view.findViewById(R.id.tv_withdraw_balance)).setText(getString(R.string.detail_money_sign, info.balance));
        passwordView = view.findViewById(R.id.gpv_pay_input);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // The amount is read only when the password is complete, trimmed and unchecked, so
                // an empty field is sent as an empty string.
                String amount = ((EditText) view.findViewById(R.id.et_withdraw_amount)).getText().toString().trim();
                showLoadingView();
                // Only the hash of the password goes out, as in PayDialog's password mode.
                new WithdrawPresenter(context, WithdrawFragment.this).withdrawToAccount(amount, SHA256Util.SHA256(psw), info.bankCardId);
            }
        });
    }

    @Override
    public void dismissAndRefresh() {
        hideLoadingView();
        ((ReloadBalanceCallback) getTargetFragment()).reloadBalance();
        getActivity().onBackPressed();
    }

    @Override
    public void onError(String code, String error) {
        hideLoadingView();
        // Clearing lets the user type the password again, which fires onInputFinish and retries
        // with whatever amount is then in the field.
        passwordView.clearPassword();
        showToastMsg(error);
    }
}
