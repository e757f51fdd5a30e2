/*
 * Chooses how to pay a red packet's amount from the wallet data a WalletRequester returns.
 * getPayInfo records the packet and requests the wallet. onSuccess then compares the amount with
 * the single-payment limit, the change balance and each bound card's daily limit. It sets payType
 * and isChangeAvailable on the PayInfo and opens a PayInfoCallback dialog: a tip with a numeric
 * reason, the password dialog, the no-password dialog or the add-card dialog.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.PayInfoModel;
import com.easemob.redpacketsdk.request.impl.WalletRequesterImpl;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.bean.PayTypeInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.PayInfoCallback;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;

import java.util.ArrayList;

public class PayInfoPresenter implements RPValueCallback<PayInfo> {
    private PayInfoModel payInfoModel;
    private PayInfoCallback mCallback;
    private RedPacketInfo mRedPacketInfo;


    public PayInfoPresenter(Context context, PayInfoCallback callback) {
        this.mCallback = callback;
        payInfoModel = new WalletRequesterImpl(context, this);
    }


    /**
     * Must run first: onSuccess reads the amount from the packet stored here.
     */
    public void getPayInfo(RedPacketInfo redPacketInfo) {
        this.mRedPacketInfo = redPacketInfo;
        payInfoModel.requestWallet();
    }

    @Override
    public void onSuccess(PayInfo payInfo) {
        try {
            // A null or non-numeric amount throws here and, like any exception in this method,
            // ends in showPayInfoError.
            double moneyamount = Double.valueOf(mRedPacketInfo.moneyAmount);
            double remain = payInfo.balance;
            boolean isBindCard = payInfo.isBindCard;
            boolean isAlipayAvailable = payInfo.isAliPaySupported;

            ArrayList<PayTypeInfo> bankcardlist = payInfo.bankInfoList;
            int cardListSize = bankcardlist.size();
            int index = -1;
            // The single-payment limit is checked before any balance: a singleRemain of 0 gives
            // tip 3 and one below the amount gives tip 2, whatever the change balance.
            if (payInfo.singleRemain == 0) {
                mCallback.showPayTipDialog(3, payInfo);
            } else if (payInfo.singleRemain < moneyamount) { // 单笔超限
                mCallback.showPayTipDialog(2, payInfo);
            } else if (remain == 0) { //没有钱
                payInfo.isChangeAvailable = false;
                if (!isBindCard) { // 没有绑银行卡
                    if (isAlipayAvailable) {
                        // 支付宝支付
                        payInfo.payType = 3;
                        mCallback.showNoPwdDialog(mRedPacketInfo, payInfo);
                    } else {
                        mCallback.showAddCardPayDialog(mRedPacketInfo, payInfo, 0);
                    }
                } else {
                    // 银行卡支付
                    payInfo.payType = 1;
                    // 绑定了银行卡
                    showBindCardDialog(payInfo, moneyamount, bankcardlist, cardListSize, index);
                }
            } else if (moneyamount > remain) { // 金额不足
                payInfo.isChangeAvailable = false;
                if (!isBindCard) { // 没有绑银行卡
                    if (isAlipayAvailable) {
                        payInfo.payType = 3;
                        mCallback.showNoPwdDialog(mRedPacketInfo, payInfo);
                    } else {
                        mCallback.showAddCardPayDialog(mRedPacketInfo, payInfo, 1);
                    }
                } else {
                    payInfo.payType = 1;
                    // 绑定了银行卡
                    showBindCardDialog(payInfo, moneyamount, bankcardlist, cardListSize, index);
                }
            } else {
                payInfo.isChangeAvailable = true;
                // 零钱支付
                payInfo.payType = 0;
                // With a password set the change is paid behind it. Without one, remain below the
                // amount gives tip 1.
                if (payInfo.hasPwd) {
                    mCallback.showPwdDialog(mRedPacketInfo, payInfo);
                } else {
                    if (payInfo.remain < moneyamount) {
                        mCallback.showPayTipDialog(1, payInfo);
                    } else {
                        mCallback.showNoPwdDialog(mRedPacketInfo, payInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mCallback.showPayInfoError("exception error :", "exception error :" + e.getMessage());
        }
    }

    /**
     * Marks each bound card usable when its singleDayLimit covers the amount and picks the first
     * usable one. Example: an amount of 50 with limits 20 and 100 leaves index 1, whose phone,
     * bank name, card suffix and ID are copied onto payInfo before the password dialog. No usable
     * card gives tip 0. When change is unavailable and the stored recent pay type is 3, Alipay is
     * chosen instead, whatever the index.
     */
    private void showBindCardDialog(PayInfo payInfo, double moneyamount, ArrayList<PayTypeInfo> bankcardlist, int cardListSize, int index) {
        if (cardListSize > 0) {
            ArrayList<PayTypeInfo> banklist = new ArrayList<>();
            for (int i = 0; i < cardListSize; i++) {
                PayTypeInfo payTypeInfo = bankcardlist.get(i);
                if (payTypeInfo.singleDayLimit < moneyamount) {
                    payTypeInfo.jdAvailable = false;
                } else {
                    payTypeInfo.jdAvailable = true;
                    if (index == -1) {
                        index = i;
                    }
                }
                banklist.add(payTypeInfo);
            }

            payInfo.bankInfoList = banklist;
            if (payInfo.isChangeAvailable || RPPreferenceManager.getInstance().getRecentPayType() != 3) {
                if (index == -1) { //银行卡金额不足
                    mCallback.showPayTipDialog(0, payInfo);
                } else if (index >= 0 && index < cardListSize) {
                    payInfo.phoneNo = bankcardlist.get(index).phoneNo;
                    payInfo.bankName = bankcardlist.get(index).bankName;
                    payInfo.cardSuffix = bankcardlist.get(index).cardSuffix;
                    payInfo.bankCardId = bankcardlist.get(index).bankCardId;
                    mCallback.showPwdDialog(mRedPacketInfo, payInfo);
                }
            } else {
                payInfo.payType = 3;
                mCallback.showNoPwdDialog(mRedPacketInfo, payInfo);
            }
        }
    }


    @Override
    public void onError(String code, String message) {
        mCallback.showPayInfoError(code, message);
    }

}
