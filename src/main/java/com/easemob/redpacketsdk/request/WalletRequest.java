/*
 * Builds a PayInfo from the data object of the reply, then rebuilds its card list from the
 * bankInfoList array as PayTypeInfo items.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.bean.PayTypeInfo;
import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import com.easemob.redpacketsdk.utils.JsonSerializer;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The wallet: balance, pay password, limits and the bound cards.
 */
public class WalletRequest extends JsonObjectResponseHandler<PayInfo> {

    public WalletRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        JSONObject data = object.optJSONObject("data");
        PayInfo payInfo = JsonSerializer.getInstance().fromJson(data, new PayInfo());
        // Replaced after fromJson, so the list always holds PayTypeInfo objects and is never null.
        payInfo.bankInfoList = new ArrayList<PayTypeInfo>();
        JSONArray cards = data.optJSONArray("bankInfoList");
        // The null check makes a reply without bankInfoList give an empty list instead of failing.
        for (int i = 0; cards != null && i < cards.length(); i++) {
            payInfo.bankInfoList.add(JsonSerializer.getInstance().fromJson(cards.optJSONObject(i), new PayTypeInfo()));
        }
        notifySuccess(payInfo);
    }
}
