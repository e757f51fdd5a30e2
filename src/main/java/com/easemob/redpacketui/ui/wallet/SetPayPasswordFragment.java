/*
 * Collects a new payment password twice on one grid and, when both entries match, sends its
 * SHA-256 hash with the SMS code from the arguments to the set-password presenter.
 * firstInputPending and firstPassword carry the state between entries. The first finished entry is
 * stored and the grid cleared. The second is compared against it, and a mismatch drops back to the
 * first step with the error hint shown. resetInput returns to the first step from outside. Success
 * arrives in toChangActivity, which leaves the stacked screens, starts a settings refresh and
 * finishes the activity; failure arrives in onError.
 */
package com.easemob.redpacketui.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.PayPwdCallback;
import com.easemob.redpacketsdk.callback.SettingCallback;
import com.easemob.redpacketsdk.presenter.impl.SetPayPwdPresenter;
import com.easemob.redpacketsdk.presenter.impl.SettingPresenter;
import com.easemob.redpacketsdk.utils.SHA256Util;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.gridpasswordview.GridPasswordView;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.base.BaseFragment;

/**
 * 设置支付密码页面
 */
public class SetPayPasswordFragment extends BaseFragment implements PayPwdCallback {

    private GridPasswordView passwordView;

    private TextView hintText;

    //第一次输入的密码
    private String firstPassword = "";

    private TextView errorHint;

    //是否为第一次输入密码
    private boolean firstInputPending = true;

    /**
     * Created only when arguments exist, and carries the SMS code and later the hashed password to
     * the presenter.
     */
    private BankInfo bankInfo;

    /**
     * The SMS code is stored under args_phone_captcha and read back in initViews into a new
     * BankInfo.
     */
    public static SetPayPasswordFragment newInstance(String smsCode) {
        SetPayPasswordFragment fragment = new SetPayPasswordFragment();
        Bundle args = new Bundle();
        args.putString("args_phone_captcha", smsCode);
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
            bankInfo = new BankInfo();
            bankInfo.smsCode = getArguments().getString("args_phone_captcha");
        }
        hintText = view.findViewById(R.id.tv_pay_password_hint);
        errorHint = view.findViewById(R.id.tv_set_pay_error_hint);

        passwordView = view.findViewById(R.id.gpv_pay_inputView);
        // Focus goes to the grid before the keyboard is toggled, so the typed digits land in it.
        passwordView.requestFocus();
        //调出键盘
        InputMethodManager inputMgr = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psdStr) {

                // Hides a leftover mismatch error once the first digit of a new first entry is
                // typed: after a mismatch, one typed digit clears the hint.
                if (firstInputPending && psdStr.length() == 1 && errorHint.getVisibility() == View.VISIBLE) {
                    errorHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onInputFinish(String psdStr) {

                // First completed entry: keep it, switch to the confirmation prompt and clear the
                // grid for the second entry; the activity gets back mode 2 for this step.
                if(firstInputPending){
                    firstInputPending = false;
                    firstPassword = psdStr;
                    hintText.setText(getString(R.string.tv_password_hint_two));
                    passwordView.clearPassword();
                    ((RPBankCardActivity)getActivity()).setBackMode(2);
                }else{
                    // Matching confirmation: only the hash goes into bankInfo, and the loading
                    // view stays up until toChangActivity or onError hides it.
                    if(firstPassword.equals(psdStr)){

                        //完成设置密码操作
                        SetPayPwdPresenter setPayPwdPresenter = new SetPayPwdPresenter(getActivity(), SetPayPasswordFragment.this);
                        bankInfo.payPassword = SHA256Util.SHA256(psdStr);
                        setPayPwdPresenter.setPayPwd(bankInfo);

                        showLoadingView();

                    }else{
                        // Mismatch: show the error, return to the first prompt and back mode 1,
                        // and drop the stored entry so the next completed entry starts over.
                        errorHint.setVisibility(View.VISIBLE);
                        hintText.setText(getString(R.string.tv_password_hint_one));

                        ((RPBankCardActivity)getActivity()).setBackMode(1);
                        firstInputPending = true;
                        passwordView.clearPassword();
                        firstPassword = "";
                    }
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_set_pay_password;
    }

    /**
     * gridpasswordview 重置状态
     */
    public void resetInput() {
        // Same return to the first step as a mismatch, except that the error hint is hidden rather
        // than shown.
        hintText.setText(getString(R.string.tv_password_hint_one));
        ((RPBankCardActivity)getActivity()).setBackMode(1);
        firstInputPending = true;
        if(errorHint.getVisibility() == View.VISIBLE){
            errorHint.setVisibility(View.GONE);
        }
        passwordView.clearPassword();
        firstPassword = "";
    }

    @Override
    public void toChangActivity() {
        hideLoadingView();
        showToastMsg(context.getString(R.string.str_set_psd_success));
        // Presses back repeatedly to leave the stacked fragments before the settings refresh and
        // the finish.
        for (int i = 0; i < getFragmentManager().getBackStackEntryCount(); i++){
            getActivity().onBackPressed();
        }
        //重新初始化设置
        SettingPresenter settingPresenter = new SettingPresenter(context, new SettingCallback() {
            @Override
            public void initSetting(String[] params) {

            }
        });
        settingPresenter.initSetting();

        getActivity().finish();
    }

    @Override
    public void onError(String errorCode, String msg) {
        // Hides loading and shows the presenter's message; the password state is not reset here.
        hideLoadingView();
        showToastMsg(msg);
    }
}
