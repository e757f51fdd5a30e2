/*
 * Fills a fresh WithdrawInfo from the data object of the reply by matching field names, so the
 * card fields inherited from BankInfo and the withdraw fields are set in one pass.
 */
package com.easemob.redpacketsdk.request;

import android.content.Context;

import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import com.easemob.redpacketsdk.utils.JsonSerializer;
import org.json.JSONObject;

/**
 * The withdraw card: whether one is bound, whether a pay password is set ("1" / "0").
 */
public class CardInfoRequest extends JsonObjectResponseHandler<WithdrawInfo> {

    public CardInfoRequest(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        notifySuccess(JsonSerializer.getInstance().fromJson(object.optJSONObject("data"), new WithdrawInfo()));
    }
}
