/*
 * Fetches a packet's detail list and decides whether the view opens the packet dialog or the
 * detail page. The RedPacketInfo given at construction supplies the message direction, chat type,
 * counterpart name, avatar and money id. These values are copied onto the "head" RedPacketInfo of
 * the fetched map, whose own myAmount and groupMoneyType drive the choice. The view receives
 * either that merged head object or the whole map together with the construction fields.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.PacketListRequester;
import com.easemob.redpacketsdk.request.impl.PacketListRequesterImpl;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.OpenPacketCallback;

import java.util.HashMap;

public class OpenPacketPresenter implements RPValueCallback<HashMap<String, Object>> {

    private PacketListRequester mMoneyDetailModel;
    private OpenPacketCallback mCallback;

    private RedPacketInfo mRedPacketInfo;

    public OpenPacketPresenter(Context context, RedPacketInfo redPacketInfo, OpenPacketCallback callback) {
        mCallback = callback;
        mRedPacketInfo = redPacketInfo;
        mMoneyDetailModel = new PacketListRequesterImpl(context, this);
    }

    public void openMoney(String id, int pageIndex, int pageSize) {
        mMoneyDetailModel.requestPacketList(id, pageIndex, pageSize);
    }

    @Override
    public void onSuccess(HashMap<String, Object> map) {
        String moneyMsgDirect = mRedPacketInfo.moneyMsgDirect;
        int chatType = mRedPacketInfo.chatType;
        String toNickName = mRedPacketInfo.toNickName;
        String toAvatarUrl = mRedPacketInfo.toAvatarUrl;
        String moneyID = mRedPacketInfo.moneyID;
        // The map must hold a RedPacketInfo under "head"; an empty myAmount is treated as not yet
        // received.
        RedPacketInfo redPacketInfo = (RedPacketInfo) map.get("head");
        String myAmount = redPacketInfo.myAmount;
        String groupMoneyType = redPacketInfo.groupMoneyType;
        redPacketInfo.moneyID = moneyID;
        redPacketInfo.toNickName = toNickName;
        redPacketInfo.toAvatarUrl = toAvatarUrl;
        redPacketInfo.chatType = chatType;
        redPacketInfo.moneyMsgDirect = moneyMsgDirect;
        // moneyMsgDirect must be non-null; any value other than "SEND" takes the received branch
        // below.
        if (moneyMsgDirect.equals("SEND")) {
            //自己发出去的红包，不管抢完没有，全部进入红包详情
            if (chatType == 1) {
                mCallback.showPacketDetail(map, chatType, moneyMsgDirect, toNickName, toAvatarUrl, groupMoneyType);
            } else {
                // For non-1 chat types: an empty myAmount with "rand" opens the dialog, and an
                // empty myAmount with any type other than "avg" or "rand" calls nothing. A set
                // myAmount, or "avg", shows the detail page. groupMoneyType must be non-null
                // whenever myAmount is empty. Example: chatType 2, myAmount "", "avg" shows the
                // detail page.
                if (TextUtils.isEmpty(myAmount) && !groupMoneyType.equals("avg")) {
                    //未领取的拼手气红包打开弹窗
                    if (TextUtils.isEmpty(myAmount) && groupMoneyType.equals("rand")) {
                        mCallback.openPacketDialog(redPacketInfo);
                    }
                } else {
                    //群聊普通红包全部都可以看到详情，直接进入
                    mCallback.showPacketDetail(map, chatType, moneyMsgDirect, toNickName, toAvatarUrl, groupMoneyType);
                }
            }
        } else {
            // The received side ignores chat type and packet type: a set myAmount shows the detail
            // page, and an empty one opens the dialog.
            if (!TextUtils.isEmpty(myAmount)) {
                //如果已经领取，进入详情页面
                mCallback.showPacketDetail(map, chatType, moneyMsgDirect, toNickName, toAvatarUrl, groupMoneyType);
            } else {
                //如果没有抢到，打开弹窗，显示没有抢到
                mCallback.openPacketDialog(redPacketInfo);
            }
        }

    }

    @Override
    public void onError(String code, String error) {
        mCallback.onError(code, error);
    }

}
