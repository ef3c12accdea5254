/*
 * Stand-in for the JMessage IM SDK (only the members this app calls). Groups are kept in memory
 * and every result comes through its callback on the main thread, as the SDK does; an unknown
 * group id answers GROUP_NOT_FOUND.
 */
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    public static final int GROUP_NOT_FOUND = 898002;

    private static final Map<Long, GroupInfo> groups = new HashMap<>();
    private static long nextGroupId = 10000;

    private static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void answer(final BasicCallback callback, final GroupInfo group) {
        answer(new Runnable() {
            @Override
            public void run() {
                if (group == null) {
                    callback.gotResult(GROUP_NOT_FOUND, "group not found");
                } else {
                    callback.gotResult(0, "Success");
                }
            }
        });
    }

    public static synchronized GroupInfo getGroupInfo(long groupId) {
        return groups.get(groupId);
    }

    public static void createGroup(String groupName, String groupDesc, final CreateGroupCallback callback) {
        final long id;
        synchronized (JMessageClient.class) {
            id = nextGroupId++;
            groups.put(id, new GroupInfo(id, groupName));
        }
        answer(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, "Success", id);
            }
        });
    }

    public static synchronized void addGroupMembers(long groupId, List<String> usernames, BasicCallback callback) {
        GroupInfo group = groups.get(groupId);
        if (group != null) {
            group.getMembers().addAll(usernames);
        }
        answer(callback, group);
    }

    public static synchronized void removeGroupMembers(long groupId, List<String> usernames, BasicCallback callback) {
        GroupInfo group = groups.get(groupId);
        if (group != null) {
            group.getMembers().removeAll(usernames);
        }
        answer(callback, group);
    }

    public static synchronized void updateGroupName(long groupId, String groupName, BasicCallback callback) {
        GroupInfo group = groups.get(groupId);
        if (group != null) {
            groups.put(groupId, renamed(group, groupName));
        }
        answer(callback, group);
    }

    private static GroupInfo renamed(GroupInfo group, String groupName) {
        GroupInfo copy = new GroupInfo(group.getGroupID(), groupName);
        copy.getMembers().addAll(group.getMembers());
        return copy;
    }

    /**
     * This stub drops the whole group from memory, so later calls with its id answer
     * GROUP_NOT_FOUND, whereas the SDK's exitGroup only takes the current user out of the group.
     */
    public static synchronized void exitGroup(long groupId, BasicCallback callback) {
        answer(callback, groups.remove(groupId));
    }

    public static Conversation getGroupConversation(long groupId) {
        return Conversation.find(groupId);
    }
}
