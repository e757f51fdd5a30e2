/*
 * Loads one page of red packet history, received or sent, as chosen by the type fixed at
 * construction. Both URLs come from RedPacketUrls with the page and pageSize, and either task
 * reports a map of results to the same callback.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.HistoryRequester;
import com.easemob.redpacketsdk.task.HistoryListTask;
import com.easemob.redpacketsdk.task.HistoryTask;
import com.easemob.redpacketsdk.utils.RedPacketUrls;

import java.util.Map;

public class HistoryRequesterImpl implements HistoryRequester {

    private Context context;
    private RPValueCallback<Map<String, Object>> callback;
    /**
     * Fixed per instance, so a caller that needs both lists uses two requesters.
     */
    private int type;

    public HistoryRequesterImpl(Context context, RPValueCallback<Map<String, Object>> callback, int type) {
        this.context = context;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void requestHistory(int page, int pageSize) {
        // Only type 1 selects the received list through HistoryListTask; any other value, such as
        // 0 or 2, selects the sent list through HistoryTask.
        if (type == 1) {
            HistoryListTask listTask = new HistoryListTask(context);
            listTask.setCallback(callback);
            listTask.execute(RedPacketUrls.getInstance().getReceivedUrl(page, pageSize));

        } else {
            HistoryTask historyTask = new HistoryTask(context);
            historyTask.setCallback(callback);
            historyTask.execute(RedPacketUrls.getInstance().getSentUrl(page, pageSize));
        }
    }
}
