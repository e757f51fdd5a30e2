/*
 * Single-method listener signalled through notifyDone, with no data attached.
 */
package com.easemob.redpacketsdk.request;

public interface DoneNotifier {

    void notifyDone();
}
