/*
 * Adapts ProfileUserFactory to ViewModelCreator by forwarding each SavedStateHandle to the
 * factory's build.
 */
package profile;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.scenes.community.profiles.user.ProfileViewModel;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ProfileUserProvider implements ViewModelCreator {

    private final ProfileUserFactory factory;

    ProfileUserProvider(ProfileUserFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a single adapter instance in an InstanceFactory, so every get on the returned provider
     * gives that same adapter.
     */
    public static Provider<ProfileUserProvider> provide(ProfileUserFactory factory) {
        return InstanceFactory.create(new ProfileUserProvider(factory));
    }


    @Override
    public ProfileViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return factory.build(savedStateHandle);
    }
}
