/*
 * Model of the reply listing a department's people: each row holds a numeric ID and JOB, ROLE and
 * PBZ strings. Unlike the department rows, these rows are not Serializable.
 */
package lorsalin.chat.model.groupbean;

import java.util.List;

/**
 * GETORGANP reply: the people of a department.
 */
public class GroupFrameManBean {

    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int ID;
        private String JOB;
        private String ROLE;
        private String PBZ;

        public int getID() {
            return ID;
        }

        public String getJOB() {
            return JOB;
        }

        public String getROLE() {
            return ROLE;
        }

        public String getPBZ() {
            return PBZ;
        }
    }
}
