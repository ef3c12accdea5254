/*
 * Model of the registered-user reply: rows with a numeric ID and a PHONE string; the code field
 * has no getter.
 */
package lorsalin.chat.model.groupbean;

import java.util.List;

/**
 * GETAPPUSERS reply: the registered app users.
 */
public class AllRegisterInfo {

    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int ID;
        private String PHONE;

        public int getID() {
            return ID;
        }

        public String getPHONE() {
            return PHONE;
        }
    }
}
