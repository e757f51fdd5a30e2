/*
 * Asks ReceiveApiImpl to claim a red packet and turns the reply into calls on a
 * ReceivePacketCallback. receiveMoney starts the request and records the packet's group money
 * type, which onError reads when the server reports error code 3013 to decide which packet-out
 * view to show.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.ReceiveApi;
import com.easemob.redpacketsdk.api.impl.ReceiveApiImpl;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.ReceivePacketCallback;

import java.util.HashMap;

public class ReceivePacketPresenter implements RPValueCallback<HashMap<String, Object>> {

    private Context mContext;
    private ReceivePacketCallback mCallback;
    private ReceiveApi mReceiveMoneyModel;
    private String mGroupMoneyType;

    public ReceivePacketPresenter(Context context, ReceivePacketCallback callback) {
        mContext = context;
        mCallback = callback;
        mReceiveMoneyModel = new ReceiveApiImpl(mContext, this);
    }

    @Override
    public void onSuccess(HashMap<String, Object> data) {
        mCallback.showReceivePacket(data);
    }

    @Override
    public void onError(String error, String msg) {
        // For code 3013 the type saved in receiveMoney decides: "avg" calls showAveragePacketOut,
        // "rand" calls showRandomPacketOut, and any other type leads to no callback at all.
        if (error.equals("3013")){
            if (mGroupMoneyType.equals("avg")) {
                mCallback.showAveragePacketOut();
            } else if (mGroupMoneyType.equals("rand")) {
                mCallback.showRandomPacketOut();
            }
        } else {
            mCallback.onReceivePacketError(error, msg);
        }
    }

    public void receiveMoney(RedPacketInfo info) {
        mReceiveMoneyModel.receiveRedPacket(info);
        mGroupMoneyType = info.groupMoneyType;
    }
}
