/*
 * Carries the two outcomes of one member request: the member list on success, or an error code and
 * message on failure.
 */
package com.easemob.redpacketui.callback;

import com.easemob.redpacketsdk.bean.RPUserBean;

import java.util.List;

/**
 * How the host app hands the members of a group to RPGroupMemberActivity.
 */
public interface GroupMemberCallback {

    void setGroupMember(List<RPUserBean> members);

    void groupMemberError(String code, String message);
}
