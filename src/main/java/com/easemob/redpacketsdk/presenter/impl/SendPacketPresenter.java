/*
 * Sends a red packet in two network steps and routes the results to a SendPacketCallback.
 * sendMoney first has GenerateIdApiImpl create a money ID and stores it on the RedPacketInfo. It
 * then passes that info to SendApiImpl, whose reply lands in this class's onSuccess or onError.
 * Error 101 starts a third request, an SMS through SendSmsPresenter, whose "billRef" and "phoneNo"
 * values fill the device dialog.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.SendApi;
import com.easemob.redpacketsdk.api.impl.GenerateIdApiImpl;
import com.easemob.redpacketsdk.api.impl.SendApiImpl;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.SendPacketCallback;

import java.util.HashMap;

public class SendPacketPresenter implements RPValueCallback<String> {

    private Context mContext;
    private int mPageTag;
    private SendPacketCallback mCallback;
    private SendApi mSendMoneyModel;

    public SendPacketPresenter(Context context, SendPacketCallback callback, int pageTag) {
        mContext = context;
        mPageTag = pageTag;
        mCallback = callback;
        mSendMoneyModel = new SendApiImpl(mContext, this);
    }

    public void sendMoney(RedPacketInfo info) {
        //生成红包ID接口
        generateMoneyID(info);
    }

    /**
     * The ID callback is a separate anonymous object. A failure here goes straight to
     * sendPacketError and never passes through this class's onError handling of codes 101 and
     * 3003.
     */
    private void generateMoneyID(final RedPacketInfo redPacketInfo) {
        RPValueCallback<String> generateIdCallBack = new RPValueCallback<String>() {

            @Override
            public void onSuccess(String moneyID) {
                // Writes the ID into the caller's RedPacketInfo before sending, so the send
                // request is built from the same object carrying the new ID.
                redPacketInfo.moneyID = moneyID;
                mSendMoneyModel.sendRedPacket(redPacketInfo);
            }

            @Override
            public void onError(String error, String msg) {
                mCallback.sendPacketError(error, msg);
            }
        };
        new GenerateIdApiImpl(mContext, generateIdCallBack).generateId();
    }

    @Override
    public void onSuccess(String moneyID) {
        // An empty or null moneyID gives no callback.
        if (!TextUtils.isEmpty(moneyID)) {
            mCallback.sendPacketToChat(moneyID);
        }
    }

    @Override
    public void onError(String error, String msg) {
        // A null or empty error code produces no callback at all. Otherwise 101 starts the
        // device-change SMS, 3003 shows the password dialog, and any other code goes to
        // sendPacketError.
        if (!TextUtils.isEmpty(error)) {
            if (error.equals("101")) {
                //设备变更
                RPValueCallback<HashMap<String, String>> smsCallback = new RPValueCallback<HashMap<String, String>>() {
                    @Override
                    public void onSuccess(HashMap<String, String> data) {
                        mCallback.showDeviceSmsDialog(data.get("billRef"), data.get("phoneNo"));
                    }

                    @Override
                    public void onError(String error, String msg) {
                        mCallback.sendPacketError(error, msg);
                    }
                };
                new SendSmsPresenter(mContext, smsCallback).sendSms();
            } else if (error.equals("3003")) {
                //支付密码错误
                mCallback.showPayPwdErrorDialog(error, msg);
            } else {
                mCallback.sendPacketError(error, msg);
            }
        }
    }
}
