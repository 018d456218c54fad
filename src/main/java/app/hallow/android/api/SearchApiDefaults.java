/*
 * Applies default arguments for five SearchApi calls and then delegates. All five follow one
 * pattern: the marker must be null, bit 0x2 of defaultMask sets the SEARCH authorization type, and
 * bit 0x4 replaces url with an AppConfig base URL followed by "search". Bits left clear keep the
 * passed values. The two NetworkPromise calls take no Continuation, while the other three pass one
 * through and return Object.
 */
package app.hallow.android.api;

import app.hallow.android.api.adapters.NetworkPromise;
import app.hallow.android.utilities.AppConfig;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

public abstract class SearchApiDefaults {
  /**
   * Bit 0x1 is never read, so query is always passed as given. For example, mask 0x6 replaces both
   * authorizationType and url, while mask 0x4 keeps the caller's authorizationType.
   */
  public static NetworkPromise searchWithDefaults(SearchApi searchApi,
      RequestBody query, AuthorizationType authorizationType,
      String url, int defaultMask, Object marker) {
    if (marker == null) {
      if ((defaultMask & 0x2) != 0) {
        authorizationType = AuthorizationType.SEARCH;
      }
      if ((defaultMask & 0x4) != 0) {
        // No separator is added, so the result is the base URL text followed directly by "search".
        url = AppConfig.getSearchBaseUrl() + "search";
      }
      return searchApi.search(query, authorizationType, url);
    }
    // A non-null marker throws before any default is applied. The message names the target
    // function.
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: search");
  }

  public static NetworkPromise searchBibleWithDefaults(SearchApi searchApi,
      RequestBody query, AuthorizationType authorizationType,
      String url, int defaultMask, Object marker) {
    if (marker == null) {
      if ((defaultMask & 0x2) != 0) {
        authorizationType = AuthorizationType.SEARCH;
      }
      if ((defaultMask & 0x4) != 0) {
        // Only the base URL getter differs from the general search; the Bible base URL is used
        // here.
        url = AppConfig.getBibleBaseUrl() + "search";
      }
      return searchApi.searchBible(query, authorizationType, url);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchBible");
  }

  public static Object searchLocationWithDefaults(SearchApi searchApi,
      RequestBody query, AuthorizationType authorizationType,
      String url, Continuation continuation, int defaultMask, Object marker) {
    if (marker == null) {
      if ((defaultMask & 0x2) != 0) {
        authorizationType = AuthorizationType.SEARCH;
      }
      if ((defaultMask & 0x4) != 0) {
        // Location searches take their default base URL from the location getter.
        url = AppConfig.getLocationBaseUrl() + "search";
      }
      return searchApi.searchLocation(query, authorizationType, url, continuation);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchLocation");
  }

  public static Object searchParishWithDefaults(SearchApi searchApi,
      RequestBody query, AuthorizationType authorizationType,
      String url, Continuation continuation, int defaultMask, Object marker) {
    if (marker == null) {
      if ((defaultMask & 0x2) != 0) {
        authorizationType = AuthorizationType.SEARCH;
      }
      if ((defaultMask & 0x4) != 0) {
        // Parish searches take their default base URL from the parish getter.
        url = AppConfig.getParishBaseUrl() + "search";
      }
      return searchApi.searchParish(query, authorizationType, url, continuation);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchParish");
  }

  public static Object searchSuspendWithDefaults(SearchApi searchApi,
      RequestBody query, AuthorizationType authorizationType,
      String url, Continuation continuation, int defaultMask, Object marker) {
    if (marker == null) {
      if ((defaultMask & 0x2) != 0) {
        authorizationType = AuthorizationType.SEARCH;
      }
      if ((defaultMask & 0x4) != 0) {
        // This method uses the same base URL as search, so both reach the same default endpoint
        // and differ only in which SearchApi method receives the call.
        url = AppConfig.getSearchBaseUrl() + "search";
      }
      return searchApi.searchSuspend(query, authorizationType, url, continuation);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchSuspend");
  }
}
