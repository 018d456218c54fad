/*
 * Declares a raw AndroidInjector; its nested Entry extends AndroidInjector.Factory without
 * members.
 */
package injection2;

public interface ConfigScopeW4 extends dagger.android.AndroidInjector {
    interface Entry extends dagger.android.AndroidInjector.Factory {
    }
}
