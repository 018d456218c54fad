package cancellation;

import http.h0_2;

/**
 * Every callback receives the Cancellable that raised the event.
 */
public abstract class CallbackHandler {
   public abstract void onStart(Cancellable source);

   public abstract void onReport(Cancellable source, String first, String second, String third);

   public abstract void onFailure(Cancellable source, Throwable error, h0_2 response);

   public abstract void onResponse(Cancellable source, h0_2 response);
}
