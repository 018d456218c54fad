/*
 * Anything that can supply an OkHttp response body.
 */
package http;

import okhttp3.ResponseBody;

public interface ResponseProvider {

    ResponseBody body();

}
