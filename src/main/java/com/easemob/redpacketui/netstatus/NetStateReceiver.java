/*
 * Keeps a static observer list shared by all receiver instances. On each broadcast it reads the
 * current state through NetState and reports it to every observer. Registration and removal lock
 * on the class. Null and duplicate registrations are ignored, so each observer gets every event at
 * most once.
 */
package com.easemob.redpacketui.netstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its observers of each connectivity change (declared in the manifest).
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final List<NetStateCallback> observers = new ArrayList<NetStateCallback>();

    public static synchronized void registerObserver(NetStateCallback observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void removeObserver(NetStateCallback observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetState.NetStateType state = NetState.getNetStateType(context);
        List<NetStateCallback> current;
        synchronized (NetStateReceiver.class) {
            // Observers are called on a copy taken under the lock, so one may register or remove
            // itself inside a callback without a ConcurrentModificationException on the shared
            // list.
            current = new ArrayList<NetStateCallback>(observers);
        }
        for (NetStateCallback observer : current) {
            observer.onNetStateChanged(state);
            if (state != NetState.NetStateType.NONE) {
                // onNetConnected follows onNetStateChanged for both WIFI and MOBILE.
                observer.onNetConnected();
            }
        }
    }
}
