/*
 * Declares a keyed LoadResult2 lookup, list processing under a Continuation, and a
 * BundleListResult getter.
 */
package app.navigation.state;

import java.util.List;
import kotlin.coroutines.Continuation;

public interface StateSession {

    LoadResult2 lookup(String key);

    Object process(List updates, Continuation continuation);

    BundleListResult getState();
}
