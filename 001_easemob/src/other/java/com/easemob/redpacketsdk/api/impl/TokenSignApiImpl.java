/*
 * Requests a signed auth token. signToken turns an AuthTokenInfo into parameters with
 * RedPacketUrls.toSignMap, sends them to the token sign endpoint, and passes the returned string
 * to the callback.
 */
package com.easemob.redpacketsdk.api.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.api.TokenSignApi;
import com.easemob.redpacketsdk.bean.AuthTokenInfo;
import com.easemob.redpacketsdk.request.TokenSignRequest;
import com.easemob.redpacketsdk.utils.RedPacketUrls;

public class TokenSignApiImpl implements TokenSignApi {

    private Context context;
    private RPValueCallback<String> callback;

    public TokenSignApiImpl(Context context, RPValueCallback<String> valueCallback) {
        this.context = context;
        this.callback = valueCallback;
    }

    @Override
    public void signToken(AuthTokenInfo info) {
        TokenSignRequest tokenSignRequest = new TokenSignRequest(context);
        tokenSignRequest.setCallback(callback);
        // Which AuthTokenInfo fields are sent is decided by toSignMap, not by this class.
        tokenSignRequest.sendRequest("https://rp-server.example/token/sign", RedPacketUrls.getInstance().toSignMap(info));
    }

}
