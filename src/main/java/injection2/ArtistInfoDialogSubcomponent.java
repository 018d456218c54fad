/*
 * Declares a Dagger Android injector subcomponent; its nested type extends AndroidInjector.Factory
 * and adds no members.
 */
package injection2;

public interface ArtistInfoDialogSubcomponent extends dagger.android.AndroidInjector {
    public interface ArtistInfoDialogSubcomponentBuilder extends dagger.android.AndroidInjector.Factory {
    }

}
