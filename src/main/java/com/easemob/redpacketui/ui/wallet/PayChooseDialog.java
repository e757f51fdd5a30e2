/*
 * Payment chooser that lists change, AliPay, WxPay, bound cards and an add-card row, and reports
 * the choice to its target fragment. onCreate casts the target fragment to both PayChooseCallback
 * and AddBankCardCallback and copies flags out of PayInfo. initPayList then builds payTypes in a
 * fixed order that onItemClick relies on when it maps a tapped position. Picking a row writes
 * payType and card details into the shared PayInfo and calls onPaySelected. The add-card row keeps
 * the dialog open and starts RPBankCardActivity with request code 1; a RESULT_OK appends the new
 * card to PayInfo and calls onBankCardAdded.
 */
package com.easemob.redpacketui.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.bean.PayTypeInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.adapter.PayTypeAdapter;
import com.easemob.redpacketui.callback.AddBankCardCallback;
import com.easemob.redpacketui.callback.RecyclerItemClickListener;
import com.easemob.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.base.BaseDialogFragment;

import java.util.ArrayList;

public class PayChooseDialog extends BaseDialogFragment implements View.OnClickListener, RecyclerItemClickListener.OnItemClickListener {

    private PayChooseCallback payCallback;
    private AddBankCardCallback bankCardCallback;
    private RedPacketInfo redPacketInfo;
    private PayInfo payInfo;
    private String balanceText;
    private boolean bindCard;
    private boolean changeAvailable;
    /**
     * Rows in display order; onItemClick indexes into this list, so it must match what the adapter
     * shows.
     */
    ArrayList<PayTypeInfo> payTypes = new ArrayList<>();

    public static PayChooseDialog newInstance(RedPacketInfo redPacketInfo, PayInfo payInfo) {
        PayChooseDialog fragment = new PayChooseDialog();
        Bundle args = new Bundle();
        args.putParcelable("money_info", redPacketInfo);
        args.putParcelable("pay_info", payInfo);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The same target fragment must implement both interfaces; a wrong type fails here
            // with a named message rather than at the first callback.
            payCallback = (PayChooseCallback) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Fragment must implement PayChooseDialogCallback");
        }
        try {
            bankCardCallback = (AddBankCardCallback) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Fragment must implement AddBankCardCallback");
        }
        if (getArguments() != null) {
            redPacketInfo = getArguments().getParcelable("money_info");
            payInfo = getArguments().getParcelable("pay_info");
            bindCard = payInfo.isBindCard;
            changeAvailable = payInfo.isChangeAvailable;
            // Shown on the change row as the text form of payInfo.balance.
            balanceText = String.valueOf(payInfo.balance);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rp_choose_pay_dialog, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPayList(view);
    }

    private void initPayList(View view) {
        RecyclerView payTypeList = view.findViewById(R.id.pay_type_list);
        payTypeList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        payTypeList.setLayoutManager(layoutManager);
        PayTypeAdapter payTypeAdapter = new PayTypeAdapter(context);

        // Order matters: change (payType 0), AliPay (3) and WxPay (4) come first, then the bound
        // cards, then the optional add-card row (payType 2).
        if (payInfo.isChangeSupported) {
            PayTypeInfo changePayType = new PayTypeInfo();
            changePayType.changeAvailable = changeAvailable;
            changePayType.changeBalance = balanceText;
            changePayType.payType = 0;
            payTypes.add(changePayType);
        }
        if (payInfo.isAliPaySupported) {
            PayTypeInfo aliPayType = new PayTypeInfo();
            aliPayType.payType = 3;
            payTypes.add(aliPayType);
        }
        if (payInfo.isWxPaySupported) {
            PayTypeInfo wxPayType = new PayTypeInfo();
            wxPayType.payType = 4;
            payTypes.add(wxPayType);
        }
        // Bound cards are appended only when bindCard is set, and the bankInfoList entries are
        // added as they are.
        if (bindCard) {
            if (payInfo.bankInfoList.size() > 0)
                payTypes.addAll(payInfo.bankInfoList);
        }

        // The add-card row depends on bankInfoList alone: it is added when the list is empty or
        // when the last entry's phoneNo contains '*'. Example: a single card whose phoneNo has no
        // '*' gives no add-card row.
        int index = payInfo.bankInfoList.size() - 1;
        if (index >= 0) {
            if (payInfo.bankInfoList.get(index).phoneNo.contains("*")) {
                PayTypeInfo addBankCardBtn = new PayTypeInfo();
                addBankCardBtn.payType = 2;
                payTypes.add(addBankCardBtn);
            }
        } else {
            PayTypeInfo addBankCardBtn = new PayTypeInfo();
            addBankCardBtn.payType = 2;
            payTypes.add(addBankCardBtn);
        }

        payTypeAdapter.setPayTypes(payTypes);
        payTypeList.setAdapter(payTypeAdapter);
        payTypeList.addOnItemTouchListener(new RecyclerItemClickListener(context, this));

        view.findViewById(R.id.ib_choose_pay_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_choose_pay_back) {
            returnPay(redPacketInfo, payInfo);
        }
    }

    /**
     * 回调所选支付方式
     */
    private void selectPay(RedPacketInfo redPacketInfo, PayInfo payInfo) {
        // Add-card (payType 2) keeps the dialog alive so that its own onActivityResult can receive
        // the new card; every other choice closes the dialog before the callback.
        if (payInfo.payType != 2) {
            dismiss();
        }
        if (payCallback != null) {
            payCallback.onPaySelected(redPacketInfo, payInfo);
        }
    }

    private void returnPay(RedPacketInfo redPacketInfo, PayInfo payInfo) {
        // Back closes the chooser, also after an add-card screen that was cancelled.
        dismiss();
        if (payCallback != null) {
            payCallback.onPayReturn(redPacketInfo, payInfo);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Request code 1 is the add-card activity; its extra_bank_info fills both the
                // PayInfo fields and a new card entry.
                BankInfo info = data.getParcelableExtra("extra_bank_info");
                payInfo.billRef = info.billRef;
                payInfo.cardNo = info.cardNo;
                payInfo.bankName = info.bankName;
                payInfo.cardSuffix = info.cardSuffix;
                payInfo.IDNo = info.IDNo;
                payInfo.realName = info.realName;
                payInfo.phoneNo = info.phoneNo;
                payInfo.isBindCard = true;
                payInfo.payType = 1;
                PayTypeInfo bankCard = new PayTypeInfo();
                bankCard.cardSuffix = info.cardSuffix;
                bankCard.bankName = info.bankName;
                bankCard.phoneNo = info.phoneNo;
                // The new card entry gets fixed single and daily limits and is marked jdAvailable,
                // which onItemClick requires before it selects a card row.
                bankCard.singleLimit = 200.0;
                bankCard.singleDayLimit = 10000.0;
                bankCard.jdAvailable = true;
                bankCard.payType = 1;
                payInfo.bankInfoList.add(bankCard);
                bankCardCallback.onBankCardAdded(redPacketInfo, payInfo);
                dismiss();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // With none of change, AliPay or WxPay supported, the list holds only cards and possibly
        // add-card, so only those two row kinds are handled here.
        if (!payInfo.isChangeSupported && !payInfo.isAliPaySupported && !payInfo.isWxPaySupported) {
            // Add-card is recognised only as the last row with payType 2; the callback fires with
            // payType 2 before the activity starts.
            if (position == payTypes.size() - 1 && payTypes.get(position).payType == 2) {
                payInfo.payType = 2;
                selectPay(redPacketInfo, payInfo);
                Intent intent = new Intent(getActivity(), RPBankCardActivity.class);
                intent.putExtra("bind_from_tag", 1);
                intent.putExtra("extra_charge_amount", redPacketInfo.redPacketAmount);
                startActivityForResult(intent, 1);
            } else {
                PayTypeInfo info = payTypes.get(position);
                payInfo.payType = 1;
                payInfo.bankName = info.bankName;
                payInfo.cardSuffix = info.cardSuffix;
                payInfo.phoneNo = info.phoneNo;
                payInfo.bankCardId = info.bankCardId;
                // Card details are written into PayInfo even when jdAvailable is false, but only
                // an available card triggers the callback and closes the dialog.
                if (info.jdAvailable)
                    selectPay(redPacketInfo, payInfo);
            }


        } else {
            // The tapped row's payType decides: change, AliPay and WxPay rows lead the list when
            // supported. Example with all three supported plus one card: position 3 is the card
            // and position 4 is add-card.
            if (payTypes.get(position).payType == 0) {
                payInfo.payType = 0;
                // An unavailable change row sets payType 0 but neither calls back nor closes the
                // dialog.
                if (changeAvailable)
                    selectPay(redPacketInfo, payInfo);
            } else if (payTypes.get(position).payType == 3) {
                payInfo.payType = 3;
                selectPay(redPacketInfo, payInfo);
            } else if (payTypes.get(position).payType == 4) {
                payInfo.payType = 4;
                selectPay(redPacketInfo, payInfo);
            } else if (position == payTypes.size() - 1 && payTypes.get(position).payType == 2) {
                payInfo.payType = 2;
                selectPay(redPacketInfo, payInfo);
                Intent intent = new Intent(getActivity(), RPBankCardActivity.class);
                intent.putExtra("bind_from_tag", 1);
                intent.putExtra("extra_charge_amount", redPacketInfo.redPacketAmount);
                startActivityForResult(intent, 1);
            } else {
                PayTypeInfo info = payTypes.get(position);
                payInfo.payType = 1;
                payInfo.bankName = info.bankName;
                payInfo.cardSuffix = info.cardSuffix;
                payInfo.phoneNo = info.phoneNo;
                payInfo.bankCardId = info.bankCardId;
                if (info.jdAvailable)
                    selectPay(redPacketInfo, payInfo);
            }

        }
    }

    public interface PayChooseCallback {
        void onPaySelected(RedPacketInfo redPacketInfo, PayInfo payInfo);

        void onPayReturn(RedPacketInfo redPacketInfo, PayInfo payInfo);
    }
}
