/*
 * Its one method passes the red packet and the payment details along with the report that a card
 * was bound.
 */
package com.easemob.redpacketui.callback;

import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;

/**
 * PayChooseDialog's report of a card bound from its add-card entry.
 */
public interface AddBankCardCallback {

    void onBankCardAdded(RedPacketInfo redPacketInfo, PayInfo payInfo);
}
