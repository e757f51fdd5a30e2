/*
 * OpenPacketPresenter either opens the packet dialog with merged packet info, or shows the detail
 * page with the fetched map and sender fields.
 */
package com.easemob.redpacketsdk.callback;

import com.easemob.redpacketsdk.bean.RedPacketInfo;

import java.util.HashMap;

public interface OpenPacketCallback {

    void openPacketDialog(RedPacketInfo info);

    void showPacketDetail(HashMap<String, Object> map, int chatType, String moneyMsgDirect,
                          String toNickName, String toAvatarUrl, String groupMoneyType);

    void onError(String code, String error);

}
