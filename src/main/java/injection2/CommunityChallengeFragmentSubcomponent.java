/*
 * Declares a Dagger Android injector subcomponent; its nested factory, implicitly public as an
 * interface member, adds no methods.
 */
package injection2;

public interface CommunityChallengeFragmentSubcomponent extends dagger.android.AndroidInjector {
    interface CommunityChallengeFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory {
    }
}
