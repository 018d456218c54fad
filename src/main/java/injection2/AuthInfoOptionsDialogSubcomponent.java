/*
 * Declares a Dagger Android injector subcomponent; the nested type, though named a builder,
 * extends AndroidInjector.Factory with no members.
 */
package injection2;

public interface AuthInfoOptionsDialogSubcomponent extends dagger.android.AndroidInjector {
    public interface AuthInfoOptionsDialogSubcomponentBuilder extends dagger.android.AndroidInjector.Factory {
    }

}
