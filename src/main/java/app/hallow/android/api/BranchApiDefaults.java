/*
 * Fills in defaults for getResolvedUrl before delegating to BranchApi: bit 0x1 of defaultMask
 * replaces url with a fixed endpoint and bit 0x8 sets the BRANCH authorization type.
 */
package app.hallow.android.api;

import kotlin.coroutines.Continuation;

public abstract class BranchApiDefaults {
  public static Object getResolvedUrlWithDefaults(BranchApi branchApi, String url,
      String firstValue, String secondValue, AuthorizationType authorizationType,
      Continuation continuation, int defaultMask, Object marker) {
    // A non-null marker always ends in UnsupportedOperationException. Mask bits left clear keep
    // the caller's arguments.
    if (marker == null) {
      if ((defaultMask & 0x1) != 0) {
        url = "https://api2.branch.io/v1/url";
      }
      if ((defaultMask & 8) != 0) {
        authorizationType = AuthorizationType.BRANCH;
      }
      return branchApi.getResolvedUrl(url, firstValue, secondValue, authorizationType, continuation);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getResolvedUrl");
  }
}
