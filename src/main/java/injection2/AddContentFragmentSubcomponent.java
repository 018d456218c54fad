/*
 * Declares a Dagger Android injector subcomponent whose nested factory adds nothing to
 * AndroidInjector.Factory.
 */
package injection2;

public interface AddContentFragmentSubcomponent extends dagger.android.AndroidInjector {
    public interface AddContentFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory {
    }
}
