/*
 * Declares a Dagger Android injector subcomponent with an implicitly public, memberless nested
 * Factory.
 */
package injection2;

public interface MagnoliaSubcomponent extends dagger.android.AndroidInjector {
    interface Factory extends dagger.android.AndroidInjector.Factory {
    }
}
