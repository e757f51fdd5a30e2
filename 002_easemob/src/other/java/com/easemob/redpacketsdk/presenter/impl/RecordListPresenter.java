/*
 * Loads the red-packet history page by page through a HistoryRequester and hands it to
 * RecordCallback, either as a fresh list with the "head" balance info or as more items to append.
 * The tag given to loadListData decides which, so it must be set before the response arrives.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.HistoryRequester;
import com.easemob.redpacketsdk.request.impl.HistoryRequesterImpl;
import com.easemob.redpacketsdk.bean.PageInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.RecordCallback;

import java.util.ArrayList;
import java.util.Map;

public class RecordListPresenter implements RPValueCallback<Map<String, Object>> {
    private HistoryRequester mRecordModel;
    private RecordCallback mCallback;
    private int mEventTag;

    /**
     * eventTag here goes only to the requester; the tag that steers onSuccess and onError is the
     * one passed to loadListData.
     */
    public RecordListPresenter(Context context, RecordCallback callback, int eventTag) {
        this.mCallback = callback;
        mRecordModel = new HistoryRequesterImpl(context, this, eventTag);
    }

    public void loadListData(int eventTag, int type, int index) {
        this.mEventTag = eventTag;
        mRecordModel.requestHistory(type, index);
    }

    @Override
    public void onSuccess(Map<String, Object> ret) {
        // 20: 刷新列表，其他: 加载更多
        if (mEventTag == 20) {
            ArrayList<RedPacketInfo> infoList = (ArrayList<RedPacketInfo>) ret.get("list");
            RedPacketInfo balance = (RedPacketInfo) ret.get("head");
            PageInfo jdPageInfo = (PageInfo) ret.get("page");
            mCallback.refreshListData(infoList, balance, jdPageInfo);
        } else {
            ArrayList<RedPacketInfo> jdDataInfo = (ArrayList<RedPacketInfo>) ret.get("list");
            PageInfo jdPageInfo1 = (PageInfo) ret.get("page");
            mCallback.addMoreListData(jdDataInfo, jdPageInfo1);
        }
    }

    @Override
    public void onError(String code, String message) {
        // The server's error code is replaced by the tag as a string: "20" for refresh and "30"
        // for every other tag.
        if (mEventTag == 20) {
            mCallback.onLoadError(String.valueOf(20), message);
        } else {
            mCallback.onLoadError(String.valueOf(30), message);
        }
    }
}
