package app.navigation.state;

import java.util.List;
import s60.f_2;

/**
 * Supports key lookup and batched updates, and exposes the current state as one result.
 */
public interface StateSession {

    LoadResult2 lookup(String key);

    Object process(List updates, f_2 continuation);

    BundleListResult getState();
}
