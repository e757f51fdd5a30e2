/*
 * A successful removal has no payload; errors bring a code and a message.
 */
package com.easemob.redpacketsdk.callback;

/**
 * Outcome of removing a card.
 */
public interface RemoveBankCardCallback {

    void removeBankCard();

    void removeBankCardError(String code, String error);
}
