/*
 * Stand-in for the JMessage IM SDK (only the members this app calls): a group conversation,
 * one per group id, kept in memory.
 */
package cn.jpush.im.android.api.model;

import java.util.HashMap;
import java.util.Map;

public class Conversation {

    static final Map<Long, Conversation> groupConversations = new HashMap<>();

    private final long groupId;

    private Conversation(long groupId) {
        this.groupId = groupId;
    }

    public static synchronized Conversation createGroupConversation(long groupId) {
        Conversation conversation = groupConversations.get(groupId);
        if (conversation == null) {
            conversation = new Conversation(groupId);
            groupConversations.put(groupId, conversation);
        }
        return conversation;
    }

    public static synchronized Conversation find(long groupId) {
        return groupConversations.get(groupId);
    }

    public long getGroupId() {
        return groupId;
    }
}
