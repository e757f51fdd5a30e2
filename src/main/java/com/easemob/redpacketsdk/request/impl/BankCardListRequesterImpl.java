/*
 * Loads the user's bank cards by running a new BankCardListTask on the card-list URL through
 * execute rather than sendPost. The callback given at construction receives the cards as an
 * ArrayList of BankInfo, or an error. A fresh task per call lets the requester be called
 * repeatedly.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.request.BankCardListRequester;
import com.easemob.redpacketsdk.task.BankCardListTask;

import java.util.ArrayList;

public class BankCardListRequesterImpl implements BankCardListRequester {

    private Context context;
    private RPValueCallback<ArrayList<BankInfo>> callback;

    public BankCardListRequesterImpl(Context context, RPValueCallback<ArrayList<BankInfo>> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestBankCards() {
        BankCardListTask cardListTask = new BankCardListTask(context);
        cardListTask.setCallback(callback);
        cardListTask.execute("https://rpv2.easemob.com/api/hongbao/payment/cards");
    }
}
