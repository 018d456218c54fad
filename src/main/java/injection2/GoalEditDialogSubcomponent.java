/*
 * Declares a Dagger Android injector subcomponent whose nested factory type adds nothing to
 * AndroidInjector.Factory.
 */
package injection2;

public interface GoalEditDialogSubcomponent extends dagger.android.AndroidInjector {
    public interface GoalEditDialogSubcomponentFactory extends dagger.android.AndroidInjector.Factory {

    }
}
