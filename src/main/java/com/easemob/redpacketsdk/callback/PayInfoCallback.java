/*
 * PayInfoPresenter calls exactly one of these after comparing wallet data with the packet amount:
 * a typed tip, a password dialog, a password-free dialog, an add-card dialog, or an error.
 */
package com.easemob.redpacketsdk.callback;

import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;

public interface PayInfoCallback {

    void showPayTipDialog(int type, PayInfo payInfo);

    void showPwdDialog(RedPacketInfo redPacketInfo, PayInfo payInfo);

    void showNoPwdDialog(RedPacketInfo redPacketInfo, PayInfo payInfo);

    void showAddCardPayDialog(RedPacketInfo redPacketInfo, PayInfo payInfo, int type);

    void showPayInfoError(String errorCode, String errorMsg);
}
