/*
 * Loads packet records: a first page with an extra RedPacketInfo and paging info, later pages
 * appended with paging info, or a load error.
 */
package com.easemob.redpacketsdk.callback;

import com.easemob.redpacketsdk.bean.PageInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;

import java.util.ArrayList;

public interface RecordCallback {
    void refreshListData(ArrayList<RedPacketInfo> list,RedPacketInfo redPacketInfo,PageInfo pageInfo);
    void addMoreListData(ArrayList<RedPacketInfo> list,PageInfo pageInfo);
    void onLoadError(String code,String error);
}
