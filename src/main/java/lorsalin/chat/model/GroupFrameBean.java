/*
 * Model of the department list reply: a code and a list of rows, each with an ID, RCODE and RNAME.
 * Only the row list has a getter at this level.
 */
package lorsalin.chat.model;

import java.io.Serializable;
import java.util.List;

/**
 * GETORGANAll / GETORGAN reply: the departments, each with its code and name.
 */
public class GroupFrameBean {

    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Being Serializable, a single row can be put into an Intent or a Bundle as a whole.
     */
    public static class DataBean implements Serializable {
        private int ID;
        private String RCODE;
        private String RNAME;

        public int getID() {
            return ID;
        }

        public String getRCODE() {
            return RCODE;
        }

        public String getRNAME() {
            return RNAME;
        }
    }
}
