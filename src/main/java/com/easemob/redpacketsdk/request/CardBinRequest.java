/*
 * Maps the data object of the reply onto a new BankInfo by field name and passes it to the
 * callback that CardBinModelImpl set.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import com.easemob.redpacketsdk.utils.JsonSerializer;
import org.json.JSONObject;

/**
 * The bank and card-number length of a card number's prefix.
 */
public class CardBinRequest extends JsonObjectResponseHandler<BankInfo> {

    public CardBinRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        // optJSONObject returns null when data is absent or is not an object.
        notifySuccess(JsonSerializer.getInstance().fromJson(object.optJSONObject("data"), new BankInfo()));
    }
}
