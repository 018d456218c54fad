/*
 * Interface for one HTTP request: execute runs it synchronously, enqueue runs it asynchronously
 * with a Callback, and CallFactory makes calls from requests.
 */
package http;

import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

public interface Call extends Cloneable {

    Request request();

    Response execute();

    void enqueue(Callback responseCallback);

    void cancel();

    boolean isCanceled();

    Timeout timeout();

    interface CallFactory {

        Call newCall(Request request);

    }

}
