/*
 * Parses one page of received packets through PacketListTask.parsePage, so the result map has the
 * same head, list and page entries as a packet's detail.
 */
package com.easemob.redpacketsdk.task;

import android.content.Context;

import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import java.util.Map;
import org.json.JSONObject;

/**
 * One page of the user's received packets, in PacketListTask's shape.
 */
public class HistoryListTask extends JsonObjectResponseHandler<Map<String, Object>> {

    public HistoryListTask(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(PacketListTask.parsePage(object.optJSONObject("data")));
    }
}
