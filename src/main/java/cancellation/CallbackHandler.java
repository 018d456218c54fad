/*
 * Callbacks for one cancellable okhttp call; every method is given the Cancellable it came from,
 * and onFailure gets the response alongside the error.
 */
package cancellation;

import okhttp3.Response;

public abstract class CallbackHandler {
   public abstract void onStart(Cancellable source);

   public abstract void onReport(Cancellable source, String first, String second, String third);

   public abstract void onFailure(Cancellable source, Throwable error, Response response);

   public abstract void onResponse(Cancellable source, Response response);
}
