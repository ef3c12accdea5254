/*
 * Stand-in for the JMessage IM SDK (only the members this app calls): a group kept in memory.
 */
package cn.jpush.im.android.api.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class GroupInfo {

    private final long groupID;
    String groupName;
    final Set<String> members = new LinkedHashSet<>();

    public GroupInfo(long groupID, String groupName) {
        this.groupID = groupID;
        this.groupName = groupName;
    }

    public long getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public Set<String> getMembers() {
        return members;
    }
}
