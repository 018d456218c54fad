/*
 * Declares a Dagger Android injector subcomponent whose implicitly public nested factory adds no
 * methods.
 */
package injection2;

public interface HeliumPaywallFragmentSubcomponent extends dagger.android.AndroidInjector {
    interface HeliumPaywallFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory {
    }
}
