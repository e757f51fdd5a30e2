/*
 * Reports the outcomes of sending a packet: an SMS dialog with bill reference and phone, a
 * pay-password error, a money id for chat, or an error.
 */
package com.easemob.redpacketsdk.callback;

public interface SendPacketCallback {
    void showDeviceSmsDialog(String billRef,String phoneNum);
    void showPayPwdErrorDialog(String title,String content);
    void sendPacketToChat(String moneyID);
    void sendPacketError(String code,String error);
}
