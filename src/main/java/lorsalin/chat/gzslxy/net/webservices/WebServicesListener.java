/*
 * Callbacks of WebServicesThread; the type byte given to the thread comes back with each result,
 * so one listener can tell its requests apart.
 */
package lorsalin.chat.gzslxy.net.webservices;

/**
 * 网络请求回调：initWS 在调用线程上先执行，doResponse / doError 在请求线程上回调
 */
public interface WebServicesListener {

    void initWS();

    void doResponse(byte type, String result);

    void doError(byte type, String error);
}
