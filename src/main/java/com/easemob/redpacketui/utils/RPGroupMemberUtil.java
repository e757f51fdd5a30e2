/*
 * Keeps one process-wide holder for the host app's group member source: the host sets its
 * listener, and later code reads it back through getGroupMemberListener.
 */
package com.easemob.redpacketui.utils;

import com.easemob.redpacketui.callback.GroupMemberCallback;

/**
 * Holds the host app's source of group members, which RPGroupMemberActivity asks.
 */
public class RPGroupMemberUtil {

    /** Implemented by the host app: answers through the callback with the group's members. */
    public interface RPGroupMemberListener {
        void getGroupMember(String groupId, GroupMemberCallback callback);
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final RPGroupMemberUtil instance = new RPGroupMemberUtil();

    /**
     * Null until the host calls setGroupMemberListener; a later call replaces it.
     */
    private RPGroupMemberListener listener;

    public static RPGroupMemberUtil getInstance() {
        return instance;
    }

    public void setGroupMemberListener(RPGroupMemberListener listener) {
        this.listener = listener;
    }

    public RPGroupMemberListener getGroupMemberListener() {
        return listener;
    }
}
