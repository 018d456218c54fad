/*
 * Declares a Dagger Android injector subcomponent whose nested factory type extends
 * AndroidInjector.Factory and declares no methods.
 */
package injection2;

public interface ProfileImageSelectionFragmentSubcomponent extends dagger.android.AndroidInjector {
    public interface ProfileImageSelectionFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory {
    }
}
