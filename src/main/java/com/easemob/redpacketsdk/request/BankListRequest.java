/*
 * Parses a JSON array reply into BankInfo items, one per element, kept in the server's order.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.network.JsonArrayResponseHandler;
import com.easemob.redpacketsdk.utils.JsonSerializer;
import java.util.ArrayList;
import org.json.JSONArray;

/**
 * Provinces, cities or branches, each an object of BankInfo's field names.
 */
public class BankListRequest extends JsonArrayResponseHandler<ArrayList<BankInfo>> {

    public BankListRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONArray response) {
        ArrayList<BankInfo> list = new ArrayList<BankInfo>();
        for (int i = 0; i < response.length(); i++) {
            // optJSONObject yields null for an element that is not an object; what fromJson then
            // does is up to JsonSerializer.
            list.add(JsonSerializer.getInstance().fromJson(response.optJSONObject(i), new BankInfo()));
        }
        notifySuccess(list);
    }
}
