/*
 * Web socket for an OkHttp request that can send text or bytes, close with a code and reason, or
 * cancel; the factory opens one with a listener.
 */
package http;

import okhttp3.Request;
import okhttp3.WebSocketListener;
import okio.ByteString;

public interface WebSocket {

    Request request();

    boolean send(String text);

    boolean send(ByteString bytes);

    boolean close(int code, String reason);

    void cancel();

    interface WebSocketFactory {

        WebSocket newWebSocket(Request request, WebSocketListener listener);

    }

}
