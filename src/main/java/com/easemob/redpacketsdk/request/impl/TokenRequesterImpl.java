/*
 * Obtains an IM login token. The org and app names from the TokenData fill the token endpoint
 * path, and login parameters built from imUserId and imPassword are sent through a new
 * TokenPostTask that reports to the callback given at construction.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.request.TokenRequester;
import com.easemob.redpacketsdk.task.TokenPostTask;
import com.easemob.redpacketsdk.utils.RedPacketUrls;

public class TokenRequesterImpl implements TokenRequester {

    private Context context;
    private RPValueCallback<String> callback;

    public TokenRequesterImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestToken(TokenData tokenData) {
        TokenPostTask tokenPostTask = new TokenPostTask(context);
        tokenPostTask.setCallback(callback);
        // For orgName "org1" and appName "app1", the path ends in /org1/app1/token; String.format
        // writes a null name as the text "null".
        String url = String.format("https://a1.easemob.com/%s/%s/token", tokenData.orgName, tokenData.appName);
        tokenPostTask.execute(url, RedPacketUrls.getInstance().buildLoginParams(tokenData.imUserId, tokenData.imPassword));
    }
}
