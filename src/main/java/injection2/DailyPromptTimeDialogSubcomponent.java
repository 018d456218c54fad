/*
 * Declares a Dagger Android injector subcomponent whose nested factory type extends
 * AndroidInjector.Factory and adds no methods.
 */
package injection2;

public interface DailyPromptTimeDialogSubcomponent extends dagger.android.AndroidInjector {
    public interface DailyPromptTimeDialogSubcomponentFactory extends dagger.android.AndroidInjector.Factory {

    }
}
