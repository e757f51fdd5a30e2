/*
 * Runs the send flow as a chain of callbacks. send() builds the packet with fillPacket() and asks
 * PayInfoPresenter for payment info. The presenter answers through one of the show* methods, which
 * hide the loading view and open a tip, a PayDialog in some mode, or a toast. The dialogs call
 * back through onPay, onAddCard, onChoosePayType, onPaySelected, onBankCardAdded and onSmsCode.
 * onPay hands the packet to SendPacketPresenter, whose answer finishes the activity, asks for SMS
 * verification, or reports an error.
 */
package com.easemob.redpacketui.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.PayInfoCallback;
import com.easemob.redpacketsdk.callback.SendPacketCallback;
import com.easemob.redpacketsdk.callback.SettingCallback;
import com.easemob.redpacketsdk.presenter.impl.PayInfoPresenter;
import com.easemob.redpacketsdk.presenter.impl.SendPacketPresenter;
import com.easemob.redpacketsdk.presenter.impl.SettingPresenter;
import com.easemob.redpacketsdk.presenter.impl.VerifySmsPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.callback.AddBankCardCallback;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.base.BaseFragment;
import com.easemob.redpacketui.ui.wallet.HintMessageDialog;
import com.easemob.redpacketui.ui.wallet.PayChooseDialog;
import com.easemob.redpacketui.ui.wallet.PayDialog;

/**
 * The form of a single-chat packet: amount and greeting (the settings' greetings offered). Send
 * asks PayInfoPresenter for the payment path, shows the dialog it picks, then SendPacketPresenter
 * sends; the activity then returns the packet, its moneyID set, under "money_info".
 */
public class SingleRedPacketFragment extends BaseFragment implements PayInfoCallback, SendPacketCallback,
        PayChooseDialog.PayChooseCallback, AddBankCardCallback, PayDialog.PayListener, SettingCallback {

    /**
     * Taken from the arguments and filled in place by fillPacket; the same object is returned in
     * the result. It is protected so the group form can read toGroupId.
     */
    protected RedPacketInfo redPacketInfo;
    private EditText amountEdit;
    private EditText greetingEdit;
    /**
     * Empty until initSetting answers, so change-greeting clicks before then do nothing.
     */
    private String[] greetings = new String[0];
    /**
     * Grows with every click and is reduced modulo the count; with three greetings, clicks show
     * indexes 0, 1, 2, 0.
     */
    private int greetingIndex;
    /** The packet last paid for, with its password, sent again after a device change. */
    private RedPacketInfo paying;

    public static SingleRedPacketFragment newInstance(RedPacketInfo redPacketInfo) {
        return withPacket(new SingleRedPacketFragment(), redPacketInfo);
    }

    /**
     * Shared with GroupRedPacketFragment.newInstance; initViews reads the packet back under the
     * same "money_info" key.
     */
    static <T extends SingleRedPacketFragment> T withPacket(T fragment, RedPacketInfo redPacketInfo) {
        Bundle args = new Bundle();
        args.putParcelable("money_info", redPacketInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_red_packet;
    }

    @Override
    protected View findTargetView() {
        return getView().findViewById(R.id.target_layout);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        redPacketInfo = getArguments().getParcelable("money_info");
        amountEdit = view.findViewById(R.id.et_money_amount);
        greetingEdit = view.findViewById(R.id.et_greetings);
        view.findViewById(R.id.tv_change_greeting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (greetings.length > 0) {
                    greetingEdit.setText(greetings[greetingIndex++ % greetings.length]);
                }
            }
        });
        view.findViewById(R.id.btn_put_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // The answer arrives through initSetting and supplies the greetings list and the hint.
        new SettingPresenter(context, this).initSetting();
    }

    @Override
    public void initSetting(String[] setting) {
        // setting is used without a null check; its first entry becomes the hint that fillPacket
        // falls back on.
        greetings = setting;
        if (setting.length > 0) {
            greetingEdit.setHint(setting[0]);
        }
    }

    /** The packet to pay for, from the form. */
    protected RedPacketInfo fillPacket() {
        // Stored as trimmed text with no numeric check here; send() rejects only an empty amount.
        redPacketInfo.moneyAmount = amountEdit.getText().toString().trim();
        String greeting = greetingEdit.getText().toString().trim();
        // A blank greeting with hint "X" becomes "X"; with no hint it stays empty.
        redPacketInfo.moneyGreeting = TextUtils.isEmpty(greeting) && greetingEdit.getHint() != null
                ? greetingEdit.getHint().toString() : greeting;
        return redPacketInfo;
    }

    void send() {
        RedPacketInfo info = fillPacket();
        // A null packet means the subclass already showed its own toast.
        if (info == null) {
            return;
        }
        // The amount is checked after fillPacket, so a group form with both fields empty shows the
        // count toast first.
        if (TextUtils.isEmpty(info.moneyAmount)) {
            showToastMsg(getString(R.string.rp_input_amount));
            return;
        }
        // The loading view stays until one of the presenter's show* callbacks hides it.
        showLoadingView();
        new PayInfoPresenter(context, this).getPayInfo(info);
    }

    private void showDialog(android.support.v4.app.DialogFragment dialog) {
        // Sets this fragment as target with request code 0 and tags the dialog with its class's
        // simple name, such as "PayDialog".
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), dialog.getClass().getSimpleName());
    }

    private void showHint(String message) {
        // Unlike showDialog, no target fragment is set on this dialog.
        HintMessageDialog.newInstance(message, 101).show(getFragmentManager(), "HintMessageDialog");
    }

    @Override
    public void showPayTipDialog(int type, PayInfo payInfo) {
        hideLoadingView();
        // type indexes the rp_pay_tips array and must be within its length.
        showHint(getResources().getStringArray(R.array.rp_pay_tips)[type]);
    }

    @Override
    public void showPwdDialog(RedPacketInfo redPacketInfo, PayInfo payInfo) {
        hideLoadingView();
        showDialog(PayDialog.newInstance(PayDialog.MODE_PASSWORD, redPacketInfo, payInfo));
    }

    @Override
    public void showNoPwdDialog(RedPacketInfo redPacketInfo, PayInfo payInfo) {
        hideLoadingView();
        showDialog(PayDialog.newInstance(PayDialog.MODE_NO_PASSWORD, redPacketInfo, payInfo));
    }

    @Override
    public void showAddCardPayDialog(RedPacketInfo redPacketInfo, PayInfo payInfo, int type) {
        hideLoadingView();
        showDialog(PayDialog.newInstance(PayDialog.MODE_ADD_CARD, redPacketInfo, payInfo));
    }

    @Override
    public void showPayInfoError(String errorCode, String errorMsg) {
        hideLoadingView();
        showToastMsg(errorMsg);
    }

    @Override
    public void onPay(RedPacketInfo redPacketInfo, PayInfo payInfo) {
        // Remembered so a successful SMS verification in onSmsCode can send the same packet again.
        paying = redPacketInfo;
        showLoadingView();
        new SendPacketPresenter(context, this, 0).sendMoney(redPacketInfo);
    }

    @Override
    public void onAddCard(RedPacketInfo redPacketInfo, PayInfo payInfo) {
        Intent intent = new Intent(getActivity(), RPBankCardActivity.class);
        // Tag 1 makes the bind screen set the card as the activity result. Request code 1 brings
        // the flow back through onActivityResult.
        intent.putExtra("bind_from_tag", 1);
        intent.putExtra("extra_charge_amount", redPacketInfo.moneyAmount);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onChoosePayType(RedPacketInfo redPacketInfo, PayInfo payInfo) {
        showDialog(PayChooseDialog.newInstance(redPacketInfo, payInfo));
    }

    @Override
    public void onSmsCode(String smsCode, String billRef) {
        showLoadingView();
        new VerifySmsPresenter(context, new RPValueCallback<String>() {
            @Override
            public void onSuccess(String deviceId) {
                // Sends again with a null PayInfo; onPay uses only the packet.
                onPay(paying, null);
            }

            @Override
            public void onError(String code, String message) {
                sendPacketError(code, message);
            }
        }).verifySmsCode(smsCode, billRef);
    }

    /**
     * The method chosen: the password dialog, or payment without one. Adding a card (payType 2)
     * opens none: the chooser binds the card and hands it back through onBankCardAdded.
     */
    @Override
    public void onPaySelected(RedPacketInfo redPacketInfo, PayInfo payInfo) {
        if (payInfo.payType == 2) {
            return;
        }
        showDialog(PayDialog.newInstance(payInfo.hasPwd ? PayDialog.MODE_PASSWORD : PayDialog.MODE_NO_PASSWORD, redPacketInfo, payInfo));
    }

    @Override
    public void onPayReturn(RedPacketInfo redPacketInfo, PayInfo payInfo) {
        // Going back from a pay dialog reopens it by the same mode rules as a fresh choice.
        onPaySelected(redPacketInfo, payInfo);
    }

    /** A card bound from the chooser: paid with it, behind the pay password that binding sets. */
    @Override
    public void onBankCardAdded(RedPacketInfo redPacketInfo, PayInfo payInfo) {
        // Always the password mode, whatever hasPwd the PayInfo carries.
        showDialog(PayDialog.newInstance(PayDialog.MODE_PASSWORD, redPacketInfo, payInfo));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful bind reruns send() from the form's current values, starting the pay-info
        // request again.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            send();
        }
    }

    @Override
    public void sendPacketToChat(String moneyID) {
        // Sets moneyID on the arguments' packet and returns that object. Finishing the activity
        // ends the flow.
        redPacketInfo.moneyID = moneyID;
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("money_info", redPacketInfo));
        getActivity().finish();
    }

    @Override
    public void showDeviceSmsDialog(String billRef, String phoneNum) {
        hideLoadingView();
        showDialog(PayDialog.newSmsInstance(billRef, phoneNum));
    }

    @Override
    public void showPayPwdErrorDialog(String title, String content) {
        hideLoadingView();
        // Only the content appears, in the hint dialog.
        showHint(content);
    }

    @Override
    public void sendPacketError(String code, String error) {
        // Both send failures and failed SMS verifications end here.
        hideLoadingView();
        showToastMsg(error);
    }
}
