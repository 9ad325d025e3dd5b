/*
 * Stand-in for the AjaxCallBack of the cn.shumaguo.net HTTP client library, which no registry serves:
 * the callbacks of one request, each a no-op until overridden.
 */
package cn.shumaguo.net.http;

public abstract class AjaxCallBack<T> {
    public void onStart() {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, String strMsg) {
    }
}
