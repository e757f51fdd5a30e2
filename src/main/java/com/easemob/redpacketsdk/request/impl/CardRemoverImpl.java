/*
 * Sends a request to remove one bank card. Each removeCard call builds a new RemoveCardTask, gives
 * it the callback held since construction, and executes it with the remove-card URL and a
 * one-entry parameter map.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.CardRemover;
import com.easemob.redpacketsdk.task.RemoveCardTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Removes a bank card by its id.
 */
public class CardRemoverImpl implements CardRemover {

    private Context context;
    private RPValueCallback<String> callback;

    /**
     * The context and callback are kept for every later removeCard call, so all removals made
     * through one instance report to the same callback.
     */
    public CardRemoverImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void removeCard(String bankCardId) {
        RemoveCardTask removeCardTask = new RemoveCardTask(context);
        removeCardTask.setCallback(callback);
        Map<String, String> map = new HashMap<>();
        // Only the card id is sent.
        map.put("CardId", bankCardId);
        String url = "https://rpv2.easemob.com/api/hongbao/payment/remove-card";
        removeCardTask.execute(url, map);
    }
}
