package di2;

import dagger.android.AndroidInjector;

/**
 * Declares no members of its own, and its Builder adds nothing to AndroidInjector.Factory.
 */
public interface RepositoryComponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
    }
}
