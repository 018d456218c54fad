package cancellation;

import http.f0_2;

/**
 * Callers stop an in-flight request through this handle.
 */
public interface Cancellable {
   void cancel();

   public interface Factory {
      /**
       * Builds a cancellable for one request that reports to the given handler.
       */
      Cancellable create(f0_2 request, CallbackHandler handler);
   }
}
