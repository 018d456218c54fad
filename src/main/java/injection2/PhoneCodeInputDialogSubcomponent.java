/*
 * Declares a Dagger Android injector subcomponent with a memberless nested Factory interface.
 */
package injection2;

public interface PhoneCodeInputDialogSubcomponent extends dagger.android.AndroidInjector {
    public interface Factory extends dagger.android.AndroidInjector.Factory {

    }
}
