/*
 * Hook that returns a response for a Chain; the chain exposes the request, call and connection,
 * and proceed takes a request and yields a response.
 */
package http;

import okhttp3.Request;
import okhttp3.Response;

public interface Interceptor {

    Response intercept(Chain chain);

    interface Chain {

        Request request();

        Response proceed(Request request);

        ResponseProvider connection();

        Call call();

    }

}
