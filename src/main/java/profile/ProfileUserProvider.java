package profile;

import androidx.lifecycle.a1_2;

import app.hallow.android.scenes.community.profiles.user.ProfileViewModel;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

/**
 * Adapts the factory to ViewModelCreator; every createViewModel call returns a new
 * ProfileViewModel.
 */
public final class ProfileUserProvider implements ViewModelCreator {

    private final ProfileUserFactory factory;

    ProfileUserProvider(ProfileUserFactory factory) {
        this.factory = factory;
    }

    /**
     * Each call builds one new provider around the given factory.
     */
    public static k_2<ProfileUserProvider> provide(ProfileUserFactory factory) {
        return f_2.a(new ProfileUserProvider(factory));
    }


    @Override
    public ProfileViewModel createViewModel(a1_2 savedStateHandle) {
        return factory.build(savedStateHandle);
    }
}
