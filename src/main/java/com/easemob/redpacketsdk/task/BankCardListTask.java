/*
 * Reads the user's bound bank cards from the "data" array of the server's answer and hands them on
 * as one list of BankInfo beans, in the array's order.
 */
package com.easemob.redpacketsdk.task;

import android.content.Context;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import com.easemob.redpacketsdk.utils.JsonSerializer;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The bound cards.
 */
public class BankCardListTask extends JsonObjectResponseHandler<ArrayList<BankInfo>> {

    public BankCardListTask(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        ArrayList<BankInfo> cards = new ArrayList<BankInfo>();
        JSONArray data = object.optJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            // Each array element fills a fresh BankInfo, so no bean is shared between rows; only
            // keys that match the bean's public fields are copied.
            cards.add(JsonSerializer.getInstance().fromJson(data.optJSONObject(i), new BankInfo()));
        }
        notifySuccess(cards);
    }
}
