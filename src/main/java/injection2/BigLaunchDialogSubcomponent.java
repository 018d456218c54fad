/*
 * Declares a Dagger Android injector subcomponent whose nested factory interface is implicitly
 * public and memberless.
 */
package injection2;

public interface BigLaunchDialogSubcomponent extends dagger.android.AndroidInjector {
    interface BigLaunchDialogSubcomponentFactory extends dagger.android.AndroidInjector.Factory {
    }
}
