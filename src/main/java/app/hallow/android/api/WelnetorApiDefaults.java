/*
 * Applies defaults for WelnetorApi.chatStreaming. Bit 0x2 of defaultMask sets the WELNETOR
 * authorization type, and bit 0x4 takes the URL from HallowUrls.INSTANCE.getBaseAIUrl(). The call
 * is then forwarded with the continuation.
 */
package app.hallow.android.api;

import app.hallow.android.api.requests.WelnetorRequest;

import kotlin.coroutines.Continuation;

public abstract class WelnetorApiDefaults {
  public static Object chatStreamingWithDefaults(WelnetorApi welnetorApi,
      WelnetorRequest welnetorRequest, AuthorizationType authorizationType, String url,
      Continuation continuation, int defaultMask, Object marker) {
    // A non-null marker throws instead of delegating, and welnetorRequest is never replaced.
    if (marker == null) {
      if ((defaultMask & 0x2) != 0) {
        authorizationType = AuthorizationType.WELNETOR;
      }
      if ((defaultMask & 0x4) != 0) {
        url = HallowUrls.INSTANCE.getBaseAIUrl();
      }
      return welnetorApi.chatStreaming(welnetorRequest, authorizationType, url, continuation);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: chatStreaming");
  }
}
