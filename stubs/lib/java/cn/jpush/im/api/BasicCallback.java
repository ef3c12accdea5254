/*
 * Stand-in for the JMessage IM SDK (only the members this app calls): a result callback,
 * status 0 for success.
 */
package cn.jpush.im.api;

public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
