/*
 * Loads pages of a packet's detail list through PacketListRequesterImpl and hands each reply map
 * straight to the view. Errors never reach the callback. Instead, a non-empty message is shown as
 * a short toast when a context is held, and the error code is dropped.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.PacketListRequester;
import com.easemob.redpacketsdk.request.impl.PacketListRequesterImpl;
import com.easemob.redpacketsdk.callback.PacketDetailCallback;

import java.util.HashMap;

public class PacketDetailPresenter implements RPValueCallback<HashMap<String, Object>> {

    private Context mContext;
    private PacketListRequester mMoneyDetailModel;
    private PacketDetailCallback mPacketDetailCallback;

    public PacketDetailPresenter(Context context, PacketDetailCallback callback) {
        mContext = context;
        mPacketDetailCallback = callback;
        mMoneyDetailModel = new PacketListRequesterImpl(context, this);
    }

    /**
     * nextIndex and pageSize go to the requester unchanged; this presenter keeps no paging state
     * between calls.
     */
    public void getMoneyDetail(String moneyID, int nextIndex, int pageSize) {
        mMoneyDetailModel.requestPacketList(moneyID, nextIndex, pageSize);
    }

    @Override
    public void onSuccess(HashMap<String, Object> map) {
        mPacketDetailCallback.showPacketDetail(map);
    }

    @Override
    public void onError(String code, String error) {
        // An empty message, or a null context, makes the error vanish with no visible effect.
        if (!TextUtils.isEmpty(error) && mContext != null) {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        }
    }
}
