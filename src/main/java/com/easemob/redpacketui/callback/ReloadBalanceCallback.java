/*
 * A single method with no arguments; the implementer fetches the balance itself.
 */
package com.easemob.redpacketui.callback;

/**
 * The wallet's home, told by the recharge and withdraw screens to load the balance again.
 */
public interface ReloadBalanceCallback {

    void reloadBalance();
}
