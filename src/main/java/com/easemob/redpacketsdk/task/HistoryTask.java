/*
 * Parses exactly as HistoryListTask does; only the type differs, for the sent-packet list.
 */
package com.easemob.redpacketsdk.task;

import android.content.Context;

/**
 * One page of the user's sent packets, in PacketListTask's shape.
 */
public class HistoryTask extends HistoryListTask {

    public HistoryTask(Context context) {
        super(context);
    }
}
