/*
 * Declares a Dagger Android injector subcomponent; the nested type, though named a builder,
 * extends AndroidInjector.Factory with no members.
 */
package injection2;

public interface CreateCommunityProfileDialogSubcomponent extends dagger.android.AndroidInjector {
    public interface CreateCommunityProfileDialogSubcomponentBuilder extends dagger.android.AndroidInjector.Factory {
    }
}
