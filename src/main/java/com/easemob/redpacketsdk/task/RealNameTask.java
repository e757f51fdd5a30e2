/*
 * Reads the user's real name and ID number from the "data" object into a BankInfo bean and reports
 * that bean as the request's success result.
 */
package com.easemob.redpacketsdk.task;

import android.content.Context;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.network.JsonObjectResponseHandler;
import com.easemob.redpacketsdk.utils.JsonSerializer;
import org.json.JSONObject;

/**
 * The user's real name and ID number.
 */
public class RealNameTask extends JsonObjectResponseHandler<BankInfo> {

    public RealNameTask(Context context) {
        super(context);
    }

    @Override
    protected void processResponse(JSONObject object) {
        // Only the BankInfo fields whose names appear as keys are set; the other fields keep their
        // defaults.
        notifySuccess(JsonSerializer.getInstance().fromJson(object.optJSONObject("data"), new BankInfo()));
    }
}
