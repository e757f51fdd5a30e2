/*
 * Parses a packet's detail page: processResponse takes the "data" object, and parsePage turns it
 * into a map of beans that HistoryListTask also uses for its pages. JsonSerializer copies each
 * JSON object into a fresh bean by matching keys to public fields.
 */
package com.easemob.redpacketsdk.task;

import android.content.Context;

import com.easemob.redpacketsdk.bean.PageInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import com.easemob.redpacketsdk.utils.JsonSerializer;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a packet's detail: the packet under "head", its receivers under "list", the paging under "page".
 */
public class PacketListTask extends JsonObjectResponseHandler<HashMap<String, Object>> {

    public PacketListTask(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(parsePage(object.optJSONObject("data")));
    }

    /**
     * "head" a RedPacketInfo, "list" an ArrayList of RedPacketInfo, "page" a PageInfo.
     */
    static HashMap<String, Object> parsePage(JSONObject data) {
        // A plain HashMap keyed by the three strings; callers cast each value to the type named in
        // the method comment.
        HashMap<String, Object> page = new HashMap<String, Object>();
        page.put("head", JsonSerializer.getInstance().fromJson(data.optJSONObject("head"), new RedPacketInfo()));
        ArrayList<RedPacketInfo> list = new ArrayList<RedPacketInfo>();
        JSONArray items = data.optJSONArray("list");
        for (int i = 0; i < items.length(); i++) {
            // Rows keep the array's order, and each element gets its own RedPacketInfo.
            list.add(JsonSerializer.getInstance().fromJson(items.optJSONObject(i), new RedPacketInfo()));
        }
        page.put("list", list);
        page.put("page", JsonSerializer.getInstance().fromJson(data.optJSONObject("page"), new PageInfo()));
        return page;
    }
}
