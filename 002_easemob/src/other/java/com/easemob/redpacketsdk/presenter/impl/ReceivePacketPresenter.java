/*
 * Claims a red packet through a ReceiveRequester and reports the outcome on ReceivePacketCallback:
 * the claimed amount on success, a packet-out notice for error code 3013, and the code and message
 * for any other error.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.ReceiveRequester;
import com.easemob.redpacketsdk.request.impl.ReceiveRequesterImpl;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.ReceivePacketCallback;

public class ReceivePacketPresenter implements RPValueCallback<String> {
    private ReceiveRequester mReceiveMoneyModel;
    private ReceivePacketCallback mCallback;
    /**
     * Group type of the packet last passed to receiveMoney, read only when the 3013 error arrives.
     */
    private String mGroupMoneyType;

    public ReceivePacketPresenter(Context context, ReceivePacketCallback callback) {
        this.mCallback = callback;
        mReceiveMoneyModel = new ReceiveRequesterImpl(context, this);
    }

    /**
     * 领取成功返回金额
     *
     * @param money
     */
    @Override
    public void onSuccess(String money) {
        mCallback.showReceivePacket(money);
    }

    @Override
    public void onError(String code, String message) {
        // 红包已拆完
        if (code.equals("3013")) {
            // For 3013 only the avg and rand types get a notice; any other type produces no
            // callback.
            if (mGroupMoneyType.equals("avg")) {
                mCallback.showAveragePacketOut();
            } else if (mGroupMoneyType.equals("rand")) {
                mCallback.showRandomPacketOut();
            }
        } else {
            mCallback.onReceivePacketError(code, message);
        }
    }

    public void receiveMoney(RedPacketInfo redPacketInfo) {
        mReceiveMoneyModel.receiveRedPacket(redPacketInfo);
        mGroupMoneyType = redPacketInfo.groupMoneyType;
    }


}
