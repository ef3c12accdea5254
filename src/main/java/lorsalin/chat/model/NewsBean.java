/*
 * Model of a news list reply: a status code and the news rows. Each row carries ID, TITLE, PTIME
 * and CONTENT, all kept as strings.
 */
package lorsalin.chat.model;

import java.io.Serializable;
import java.util.List;

/**
 * GetAllNEWS reply of the news hosts: code 1 and the rows in data.
 */
public class NewsBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Being Serializable, a single row can be put into an Intent or a Bundle as a whole.
     */
    public static class DataBean implements Serializable {
        private String ID;
        private String TITLE;
        private String PTIME;
        private String CONTENT;

        public String getID() {
            return ID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getPTIME() {
            return PTIME;
        }

        public String getCONTENT() {
            return CONTENT;
        }
    }
}
