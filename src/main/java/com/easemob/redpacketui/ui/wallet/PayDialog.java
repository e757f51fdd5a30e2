/*
 * Shows one payment step chosen by the mode argument and reports the user's choice to its target
 * fragment, which must implement PayListener because listener() casts it. newInstance stores the
 * mode, the packet and the payment info in the arguments, and onCreateView reads them into fields
 * and shapes the shared layout. SMS mode keeps only the code field and a confirm button. The other
 * modes show the amount and the current payment method, with either the password grid or a single
 * button. Every click dismisses the dialog first and then routes by view id and mode.
 */
package com.easemob.redpacketui.ui.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.utils.SHA256Util;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.gridpasswordview.GridPasswordView;
import com.easemob.redpacketui.ui.base.BaseDialogFragment;

/**
 * The payment dialogs that PayInfoCallback names, by mode: the pay password (hashed as
 * SetPayPasswordFragment hashes it), payment without a password, adding a card; and the SMS code
 * of a device change. Its target fragment, a PayListener, gets the outcome.
 */
public class PayDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Values stored under "mode"; onCreateView and onClick both branch on them.
     */
    public static final int MODE_PASSWORD = 0, MODE_NO_PASSWORD = 1, MODE_ADD_CARD = 2, MODE_SMS = 3;

    public interface PayListener {
        /** Pay for the packet; its payPwd is set in password mode. */
        void onPay(RedPacketInfo redPacketInfo, PayInfo payInfo);

        void onAddCard(RedPacketInfo redPacketInfo, PayInfo payInfo);

        /** Another payment method: PayChooseDialog. */
        void onChoosePayType(RedPacketInfo redPacketInfo, PayInfo payInfo);

        void onSmsCode(String smsCode, String billRef);
    }

    /**
     * Filled from the arguments in onCreateView, so onClick sees them only after the view is
     * built; in SMS mode both info objects are null.
     */
    private int mode;
    private RedPacketInfo redPacketInfo;
    private PayInfo payInfo;

    public static PayDialog newInstance(int mode, RedPacketInfo redPacketInfo, PayInfo payInfo) {
        PayDialog dialog = new PayDialog();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putParcelable("money_info", redPacketInfo);
        args.putParcelable("pay_info", payInfo);
        dialog.setArguments(args);
        return dialog;
    }

    /** The device-change SMS dialog: the code is sent to phone, billRef goes back with it. */
    public static PayDialog newSmsInstance(String billRef, String phone) {
        // Reuses newInstance so the mode sits in the same arguments Bundle; getArguments returns
        // the Bundle just set, so the two strings land beside it.
        PayDialog dialog = newInstance(MODE_SMS, null, null);
        dialog.getArguments().putString("bill_ref", billRef);
        dialog.getArguments().putString("phone", phone);
        return dialog;
    }

    private PayListener listener() {
        // Looked up on each call rather than stored, so it follows whatever target fragment was
        // set before showing; a target that is not a PayListener throws ClassCastException here.
        return (PayListener) getTargetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rp_dialog_pay, container, false);
        mode = getArguments().getInt("mode");
        redPacketInfo = getArguments().getParcelable("money_info");
        payInfo = getArguments().getParcelable("pay_info");
        TextView title = view.findViewById(R.id.tv_pay_title);
        TextView payType = view.findViewById(R.id.tv_pay_type);
        TextView button = view.findViewById(R.id.btn_pay);
        GridPasswordView password = view.findViewById(R.id.gpv_pay_input);
        View smsCode = view.findViewById(R.id.et_sms_code);
        view.findViewById(R.id.ib_pay_close).setOnClickListener(this);
        button.setOnClickListener(this);
        payType.setOnClickListener(this);
        // SMS mode returns before redPacketInfo and payInfo are dereferenced, since newSmsInstance
        // passes null for both.
        if (mode == MODE_SMS) {
            title.setText(getString(R.string.rp_sms_sent, getArguments().getString("phone")));
            payType.setVisibility(View.GONE);
            password.setVisibility(View.GONE);
            button.setText(R.string.rp_confirm);
            return view;
        }
        smsCode.setVisibility(View.GONE);
        title.setText(getString(R.string.money_record_amount, redPacketInfo.moneyAmount));
        // payType 1 shows the bank name and card suffix; any other value shows the change balance.
        payType.setText(payInfo.payType == 1 ? getString(R.string.rp_pay_type_card, payInfo.bankName, payInfo.cardSuffix)
                : getString(R.string.rp_pay_type_change, String.valueOf(payInfo.balance)));
        // Password mode has no button: completing the grid both hashes the password and pays.
        if (mode == MODE_PASSWORD) {
            button.setVisibility(View.GONE);
            password.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                @Override
                public void onTextChanged(String psw) {
                }

                @Override
                public void onInputFinish(String psw) {
                    // The packet carries the SHA-256 hash, never the typed digits, and it is set
                    // before onPay so the listener receives it.
                    redPacketInfo.payPwd = SHA256Util.SHA256(psw);
                    dismiss();
                    listener().onPay(redPacketInfo, payInfo);
                }
            });
        } else {
            password.setVisibility(View.GONE);
            // No-password and add-card modes share the button and differ only in its label and, in
            // onClick, in which listener method runs.
            button.setText(mode == MODE_ADD_CARD ? R.string.title_add_bankcard : R.string.rp_confirm_pay);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before any branch, so the close button, which matches no branch, only closes.
        dismiss();
        // Tapping the payment method line hands the same packet and pay info back so that another
        // method can be picked.
        if (v.getId() == R.id.tv_pay_type) {
            listener().onChoosePayType(redPacketInfo, payInfo);
        } else if (v.getId() == R.id.btn_pay && mode == MODE_SMS) {
            // Read through getView because the EditText is not kept in a field; the code is passed
            // as typed, untrimmed, with the bill reference saved by newSmsInstance.
            String code = ((EditText) getView().findViewById(R.id.et_sms_code)).getText().toString();
            listener().onSmsCode(code, getArguments().getString("bill_ref"));
        } else if (v.getId() == R.id.btn_pay && mode == MODE_ADD_CARD) {
            listener().onAddCard(redPacketInfo, payInfo);
        } else if (v.getId() == R.id.btn_pay) {
            listener().onPay(redPacketInfo, payInfo);
        }
    }
}
