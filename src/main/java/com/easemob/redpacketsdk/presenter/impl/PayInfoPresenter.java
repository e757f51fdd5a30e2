/*
 * Fetches the wallet through WalletApiImpl for a packet about to be paid and picks the payment
 * path the view should show. getPayInfo stores the packet so that the reply can compare its amount
 * with singleRemain, the change balance, jdRemain and remain. Before PayInfo is handed on, the
 * code sets isChangeAvailable when the single-payment checks pass, and it sets payType (0 for
 * change, 1 for the bound card) only on the paths that reach a password dialog. Exactly one view
 * method runs per reply. Any exception in this logic, such as a non-numeric amount, becomes a
 * showPayInfoError call.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.PayInfoModel;
import com.easemob.redpacketsdk.api.impl.WalletApiImpl;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.PayInfoCallback;

public class PayInfoPresenter implements RPValueCallback<PayInfo> {

    private PayInfoCallback mCallback;
    private PayInfoModel payInfoModel;

    /**
     * Set by getPayInfo; onSuccess reads its moneyAmount, so getPayInfo must come before the
     * reply.
     */
    private RedPacketInfo mRedPacketInfo;

    public PayInfoPresenter(Context context, PayInfoCallback callback) {
        mCallback = callback;
        payInfoModel = new WalletApiImpl(context, this);
    }

    public void getPayInfo(RedPacketInfo redPacketInfo) {
        mRedPacketInfo = redPacketInfo;
        payInfoModel.fetchWallet();
    }

    @Override
    public void onSuccess(PayInfo payInfo) {
        try {
            // Parsed as a decimal string; a null or non-numeric value throws and ends in the catch
            // below.
            double packetAmount = Double.valueOf(mRedPacketInfo.moneyAmount);//红包金额
            double walletBalance = payInfo.balance;//零钱余额
            boolean isBindCard = payInfo.isBindCard;//用户是否绑定银行卡
            // The single-payment limit is checked first and stops the flow: 0 gives tip 3, and a
            // limit below the amount gives tip 2. Example: limit 100, amount 200 gives tip 2, and
            // the wallet is never checked.
            if (payInfo.singleRemain == 0) {
                mCallback.showPayTipDialog(3, payInfo);
            } else if (payInfo.singleRemain < packetAmount) {
                //单笔付款的金额大于能够单笔付款的最大额度
                mCallback.showPayTipDialog(2, payInfo);
            } else {
                // With zero change, change is marked unusable. No card gives add-card type 0; a
                // card with jdRemain below the amount gives tip 0; otherwise the card is paid by
                // password.
                if (walletBalance == 0) {
                    payInfo.isChangeAvailable = false;
                    if (!isBindCard) {//可用零钱为0,并且没有绑定银行卡，先试图进行绑定银行卡流程
                        mCallback.showAddCardPayDialog(mRedPacketInfo, payInfo, 0);
                    } else {
                        if (payInfo.jdRemain < packetAmount) {
                            mCallback.showPayTipDialog(0, payInfo);
                        } else {
                            payInfo.payType = 1;
                            //银行卡余额大于红包金额，则输入密码进行快捷支付
                            mCallback.showPwdDialog(mRedPacketInfo, payInfo);//跳转至快捷支付
                        }
                    }
                } else {
                    // Change below the amount follows the zero-change path except that the
                    // add-card dialog gets type 1. Example: change 5, amount 20, card bound,
                    // jdRemain 500 leads to the password dialog with payType 1.
                    if (packetAmount > walletBalance) { //当前零钱余额小于红包金额
                        payInfo.isChangeAvailable = false;
                        if (!isBindCard) {//零钱不足，没有绑卡
                            mCallback.showAddCardPayDialog(mRedPacketInfo, payInfo, 1);
                        } else {//零钱不足，已经绑卡，则使用绑定卡进行支付
                            //判断绑卡银行卡是否足够
                            if (payInfo.jdRemain < packetAmount) {
                                mCallback.showPayTipDialog(0, payInfo);
                            } else {
                                payInfo.payType = 1;
                                //银行卡余额大于红包金额，则输入密码进行快捷支付
                                mCallback.showPwdDialog(mRedPacketInfo, payInfo);//跳转至快捷支付
                            }
                        }
                    } else {
                        //零钱够用，使用零钱,判断是否有支付密码，如果没有，直接免密付款，扣除零钱，如果有密码，输入密码
                        //如果零钱余额大于红包支付金额，则使用零钱进行支付
                        payInfo.isChangeAvailable = true;
                        // Change covers the amount, with equality counting as enough: change 20
                        // and amount 20 pays from change. A set password always leads to the
                        // password dialog.
                        payInfo.payType = 0;
                        if (payInfo.hasPwd) {//有支付密码，输入密码扣除零钱
                            mCallback.showPwdDialog(mRedPacketInfo, payInfo);
                        } else {//没有支付密码，直接免密扣除零钱,判断零钱是否足够
                            // Without a password, remain must reach the amount. Example: change
                            // 50, amount 20, remain 10 gives tip 1; remain 30 opens the
                            // password-free dialog.
                            if (payInfo.remain < packetAmount) {
                                mCallback.showPayTipDialog(1, payInfo);
                            } else {
                                mCallback.showNoPwdDialog(mRedPacketInfo, payInfo);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // The view gets a fixed prefix as the code, and the same prefix plus the exception
            // message as the text.
            mCallback.showPayInfoError("exception error :", "exception error :" + e.getMessage());
        }

    }

    @Override
    public void onError(String code, String error) {
        // Wallet fetch errors reach the same view method as exceptions, but with the server's code
        // and message.
        mCallback.showPayInfoError(code, error);
    }

}
