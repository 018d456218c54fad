package app.member.welcome;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.MemberWelcomeViewModel;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class MemberWelcomeFactory {

    private final Provider repository;
    private final Provider accountRepository;
    private final Provider dispatcher;

    private MemberWelcomeFactory(Provider prov, Provider prov2, Provider prov3) {
        this.repository = prov;
        this.accountRepository = prov2;
        this.dispatcher = prov3;
    }

    public static MemberWelcomeFactory of(Provider repository, Provider accountRepository, Provider dispatcher) {
        return new MemberWelcomeFactory(repository, accountRepository, dispatcher);
    }

    /**
     * Argument order must match the MemberWelcomeViewModel constructor: owner, settings store,
     * community repository, then the Lazy wrapper.
     */
    public static MemberWelcomeViewModel newInstance(SavedStateHandle storeOwner, SettingsStore settingsStore, CommunityRepository accountRepository, Lazy analyticsTracker) {
        return new MemberWelcomeViewModel(storeOwner, settingsStore, accountRepository, analyticsTracker);
    }

    /**
     * vmOwner comes from the caller and the rest from providers. dispatcher goes through DoubleCheck.lazy,
     * not get(), to fill the Lazy slot.
     */
    public final MemberWelcomeViewModel createMemberWelcome(SavedStateHandle vmOwner) {
        return newInstance(vmOwner, (SettingsStore) this.repository.get(), (CommunityRepository) this.accountRepository.get(), DoubleCheck.lazy(this.dispatcher));
    }
}
