/*
 * Loads pages of history records through HistoryRequesterImpl and hands them to a RecordCallback.
 * loadListData stores an event tag before each request, and both reply handlers read it to tell a
 * refresh (tag 20) from loading a further page (any other tag). The tag from the latest call
 * therefore decides how each reply is handled.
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

    private RecordCallback mCallback;
    private HistoryRequester mRecordModel;
    private int mEventTag;

    public RecordListPresenter(Context context, RecordCallback callback, int recordType) {
        mCallback = callback;
        mRecordModel = new HistoryRequesterImpl(context, this, recordType);
    }

    /**
     * The stored tag is overwritten on every call, so if two requests are in flight, both replies
     * are handled with the later call's tag.
     */
    public void loadListData(int eventTag, int page, int pageSize) {
        mEventTag = eventTag;
        mRecordModel.requestHistory(page, pageSize);
    }

    @Override
    public void onSuccess(Map<String, Object> dataList) {
        // A refresh reads the "list", "head" and "page" entries and replaces the list; a next-page
        // load reads only "list" and "page" and appends.
        if (mEventTag == 20) {//更新操作
            ArrayList records = (ArrayList) dataList.get("list");
            RedPacketInfo headInfo = (RedPacketInfo) dataList.get("head");
            PageInfo page = (PageInfo) dataList.get("page");

            mCallback.refreshListData(records, headInfo, page);
        } else {//加载下一页操作
            ArrayList moreRecords = (ArrayList) dataList.get("list");
            PageInfo page = (PageInfo) dataList.get("page");
            mCallback.addMoreListData(moreRecords, page);
        }
    }

    @Override
    public void onError(String error, String msg) {
        // The server's error code is replaced here: a refresh reports "20" and any other tag
        // reports "30". Only the server's message is kept.
        if (mEventTag == 20) {
            mCallback.onLoadError(String.valueOf(20), msg);
        } else {
            mCallback.onLoadError(String.valueOf(30), msg);
        }
    }
}
