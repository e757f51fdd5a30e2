/*
 * Contract for paged history requests, taking a page number and a page size.
 */
package com.easemob.redpacketsdk.request;

/**
 * 收发记录
 */
public interface HistoryRequester {

    void requestHistory(int page, int pageSize);
}
