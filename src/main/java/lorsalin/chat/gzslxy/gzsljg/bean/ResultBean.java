/*
 * Base of the response beans here: a success flag that defaults to false and message text that
 * defaults to an error message, so an untouched bean reads as a failure.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

public class ResultBean {
    public boolean result;
    public String msg="数据错误";
}
