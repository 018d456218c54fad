package app.member.welcome;

import androidx.lifecycle.a1_2;

import app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.MemberWelcomeViewModel;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

public final class MemberWelcomeProvider implements ViewModelCreator {

    private final MemberWelcomeFactory factory;


    MemberWelcomeProvider(MemberWelcomeFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a new creator in f_2.a. Each createViewModel call then builds a fresh view model for
     * the given owner through the factory.
     */
    public static k_2 of(MemberWelcomeFactory factory) {
        return f_2.a(new MemberWelcomeProvider(factory));
    }

    @Override
    public MemberWelcomeViewModel createViewModel(a1_2 storeOwner) {
        return this.factory.createMemberWelcome(storeOwner);
    }
}
