/*
 * Takes the ID of the card and returns nothing.
 */
package com.easemob.redpacketsdk.request;

/**
 * 解绑银行卡请求
 */
public interface CardRemover {

    void removeCard(String bankCardId);
}
