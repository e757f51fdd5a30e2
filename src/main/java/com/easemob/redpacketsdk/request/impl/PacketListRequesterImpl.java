/*
 * Fetches one page of red packets for a user by running a new PacketListTask on the detail URL.
 * Results reach the callback given at construction as a HashMap of named values.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.PacketListRequester;
import com.easemob.redpacketsdk.task.PacketListTask;
import com.easemob.redpacketsdk.utils.RedPacketUrls;

import java.util.HashMap;

public class PacketListRequesterImpl implements PacketListRequester {

    private Context context;
    /**
     * Receives each page's result map or an error, and is shared by every call made on this
     * instance.
     */
    private RPValueCallback<HashMap<String, Object>> callback;

    public PacketListRequesterImpl(Context context, RPValueCallback<HashMap<String, Object>> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestPacketList(String userId, int pageNo, int pageSize) {
        PacketListTask packetListTask = new PacketListTask(context);
        packetListTask.setCallback(callback);
        // The full URL, paging included, comes from RedPacketUrls.getDetailUrl.
        packetListTask.execute(RedPacketUrls.getInstance().getDetailUrl(userId, pageNo, pageSize));
    }
}
