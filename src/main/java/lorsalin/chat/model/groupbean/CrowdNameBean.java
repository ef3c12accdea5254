package lorsalin.chat.model.groupbean;

/**
 * GETGROUPByRCODE reply row: a department's IM group.
 */
public class CrowdNameBean {

    public static class DataBean {
        private String ID;
        private String GNAME;
        private String GID;
    }
}
