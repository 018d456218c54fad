/*
 * Handle for stopping work started from an okhttp Request; Factory starts one paired with a
 * CallbackHandler.
 */
package cancellation;

import okhttp3.Request;

public interface Cancellable {
   void cancel();

   public interface Factory {
      Cancellable create(Request request, CallbackHandler handler);
   }
}
