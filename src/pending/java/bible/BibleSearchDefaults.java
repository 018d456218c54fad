/*
 * Forwards a Bible search to BibleService.searchBible, substituting defaults for the authorization
 * type and URL whose mask bits are set.
 */
package bible;

import app.hallow.android.api.AuthorizationType;
import app.hallow.android.api.services.BibleService;
import app.hallow.android.utilities.AppConfig;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

public abstract class BibleSearchDefaults {

    // Fills in the arguments whose bits are set in the mask with their defaults
    public static Object searchBible(BibleService service, RequestBody query, AuthorizationType type, String url, Continuation continuation, int mask, Object handler) {
        // A non-null handler always triggers an exception here, so only null is accepted.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchBible");
        }
        // Mask value 2 picks AuthorizationType.SEARCH and value 4 picks the base URL plus
        // "search"; for example, mask 6 replaces both and mask 0 keeps the caller's values.
        return service.searchBible(query, (mask & 2) != 0 ? AuthorizationType.SEARCH : type,
                (mask & 4) != 0 ? AppConfig.Companion.getBaseUrl() + "search" : url, continuation);
    }
}
