/*
 * Both hooks do nothing by default, so a subclass overrides only the ones it needs.
 */
package com.easemob.redpacketui.netstatus;

/**
 * An observer of NetStateReceiver; override what is wanted.
 */
public class NetStateCallback {

    public void onNetStateChanged(NetState.NetStateType state) {
    }

    /** After onNetStateChanged, when the new state is connected. */
    public void onNetConnected() {
    }
}
