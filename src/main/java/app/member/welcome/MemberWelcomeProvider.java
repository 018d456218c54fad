package app.member.welcome;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.MemberWelcomeViewModel;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MemberWelcomeProvider implements ViewModelCreator {

    private final MemberWelcomeFactory factory;


    MemberWelcomeProvider(MemberWelcomeFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a new creator in InstanceFactory.create. Each createViewModel call then builds a fresh view model for
     * the given owner through the factory.
     */
    public static Provider of(MemberWelcomeFactory factory) {
        return InstanceFactory.create(new MemberWelcomeProvider(factory));
    }

    @Override
    public MemberWelcomeViewModel createViewModel(SavedStateHandle storeOwner) {
        return this.factory.createMemberWelcome(storeOwner);
    }
}
