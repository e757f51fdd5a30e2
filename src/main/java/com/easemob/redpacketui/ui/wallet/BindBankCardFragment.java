/*
 * Fills one BankInfo across several server round trips. Typing the card number triggers a bank
 * lookup for each new six-digit prefix. Send code copies the four fields and calls
 * BindCardPresenter, whose answer reveals the SMS section and stores billRef. Next either verifies
 * the code when binding or moves straight to SetPayPasswordFragment for tag 4. After verification
 * toSetPayPwd records the card id and suffix, may set the activity result, and asks
 * CardInfoPresenter for the user's card info. toWithdrawMoney then finishes the activity, and
 * toBindBankCard opens the password screen.
 */
package com.easemob.redpacketui.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.callback.BindCardCallback;
import com.easemob.redpacketsdk.callback.CaptchaVerifyCallback;
import com.easemob.redpacketsdk.callback.CardBinCallback;
import com.easemob.redpacketsdk.callback.CardInfoCallBack;
import com.easemob.redpacketsdk.presenter.impl.BindCardPresenter;
import com.easemob.redpacketsdk.presenter.impl.BindCardVerifyPresenter;
import com.easemob.redpacketsdk.presenter.impl.CardBinPresenter;
import com.easemob.redpacketsdk.presenter.impl.CardInfoPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.base.BaseFragment;

/**
 * Card number (its bank from CardBinPresenter), name, ID number and phone; the server sends an
 * SMS code. Binding (bind_from_tag 1, 2, 3, 5) verifies the code, then sets a pay password where
 * none is set yet; tags 1 and 5 return the card under "extra_bank_info". Forget password (4) takes
 * the code on to SetPayPasswordFragment.
 */
public class BindBankCardFragment extends BaseFragment implements BindCardCallback, CaptchaVerifyCallback, CardBinCallback,
        CardInfoCallBack {

    /**
     * Read once in initViews; tag 4 takes the forget-password path, and every other tag binds.
     */
    private int bindFrom;
    /**
     * The one object mutated step by step, then returned in the result intent for tags 1 and 5.
     */
    private final BankInfo bankInfo = new BankInfo();
    private EditText cardNoEdit;
    private TextView bankNameText;
    /** The first six digits last looked up: typed or pasted, a new prefix names its bank. */
    private String cardBin = "";

    public static BindBankCardFragment newInstance(int bindFrom, String chargeAmount) {
        BindBankCardFragment fragment = new BindBankCardFragment();
        Bundle args = new Bundle();
        args.putInt("bind_from_tag", bindFrom);
        args.putString("extra_charge_amount", chargeAmount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_bind_card;
    }

    @Override
    protected View findTargetView() {
        return getView().findViewById(R.id.target_layout);
    }

    private String text(int id) {
        // Trimmed text of an EditText in the current layout; the view must exist.
        return ((EditText) getView().findViewById(id)).getText().toString().trim();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        bindFrom = getArguments().getInt("bind_from_tag");
        cardNoEdit = view.findViewById(R.id.et_card_no);
        bankNameText = view.findViewById(R.id.tv_bank_name);
        cardNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "12345" keeps the old prefix, so nothing happens. The sixth digit makes
                // "123456", which differs from "" and is looked up. Later digits keep that prefix.
                // Cutting below six digits keeps the last prefix, so retyping it sends no new
                // lookup.
                String bin = s.length() >= 6 ? s.subSequence(0, 6).toString() : cardBin;
                if (!bin.equals(cardBin)) {
                    cardBin = bin;
                    // The answer comes through showBankName and setEditTextLength.
                    new CardBinPresenter(context, BindBankCardFragment.this).getCardBin(cardBin);
                }
            }
        });
        view.findViewById(R.id.btn_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are read at click time; edits made afterwards need another send-code
                // click.
                bankInfo.cardNo = text(R.id.et_card_no);
                bankInfo.realName = text(R.id.et_real_name);
                bankInfo.IDNo = text(R.id.et_id_no);
                bankInfo.phoneNo = text(R.id.et_phone);
                // The loading view stays until startCountdown or onError hides it.
                showLoadingView();
                new BindCardPresenter(context, bindFrom == 4 ? 0 : 1001, BindBankCardFragment.this).bindBankCard(bankInfo);
            }
        });
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For tag 4 the code is not checked here; it goes on to SetPayPasswordFragment
                // with the rest.
                bankInfo.smsCode = text(R.id.et_sms_code);
                if (bindFrom == 4) {
                    toSetPassword();
                } else {
                    showLoadingView();
                    new BindCardVerifyPresenter(context, BindBankCardFragment.this).bindCardVerify(bankInfo);
                }
            }
        });
    }

    @Override
    public void showBankName(String name) {
        bankNameText.setText(name);
        // Also stored in bankInfo so the bank name travels in the result.
        bankInfo.bankName = name;
    }

    @Override
    public void setEditTextLength(int length) {
        // Replaces any existing input filters with one length limit given by the lookup.
        cardNoEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /** The SMS code is on its way: its entry shows. */
    @Override
    public void toPhoneCaptcha(String billRef) {
        startCountdown(billRef);
    }

    @Override
    public void startCountdown(String billRef) {
        hideLoadingView();
        // Kept for the verify step, which sends the whole bankInfo.
        bankInfo.billRef = billRef;
        getView().findViewById(R.id.layout_sms_code).setVisibility(View.VISIBLE);
    }

    /** Bound: tags 1 and 5 return the card; then a password where none is set, else done. */
    @Override
    public void toSetPayPwd(String bankCardId) {
        bankInfo.bankCardId = bankCardId;
        // "1234567890123456" gives "3456"; a number shorter than four digits is kept whole because
        // of the max.
        bankInfo.cardSuffix = bankInfo.cardNo.substring(Math.max(0, bankInfo.cardNo.length() - 4));
        if (bindFrom == 1 || bindFrom == 5) {
            // setResult does not finish the activity; the result is in place whichever way the
            // activity ends later.
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("extra_bank_info", bankInfo));
        }
        new CardInfoPresenter(context, this).getUserCardInfo();
    }

    @Override
    public void toWithdrawMoney(WithdrawInfo info) {
        getActivity().finish();
    }

    @Override
    public void toBindBankCard(int type) {
        toSetPassword();
    }

    private void toSetPassword() {
        // The tag-4 path shows no loading view, but the path after verification does; hiding here
        // covers both.
        hideLoadingView();
        RPBankCardActivity activity = (RPBankCardActivity) getActivity();
        activity.showTitle(getString(R.string.title_set_pay_pwd));
        activity.setBackMode(1);
        // Added to the back stack, so back returns to this form with its fields.
        getFragmentManager().beginTransaction().replace(R.id.bc_fragment_container,
                SetPayPasswordFragment.newInstance(bankInfo.smsCode), "set_pay_password").addToBackStack(null).commit();
    }

    @Override
    public void onInfoError(String code, String error) {
        // Card-info errors share the hide-and-toast handling of every other error.
        onError(code, error);
    }

    @Override
    public void onError(String code, String error) {
        hideLoadingView();
        showToastMsg(error);
    }
}
