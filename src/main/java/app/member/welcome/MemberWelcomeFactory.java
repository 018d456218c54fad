package app.member.welcome;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.MemberWelcomeViewModel;

import v30.a_2;

import y30.d_2;
import y30.k_2;

public final class MemberWelcomeFactory {

    private final k_2 repository;
    private final k_2 accountRepository;
    private final k_2 dispatcher;

    private MemberWelcomeFactory(k_2 prov, k_2 prov2, k_2 prov3) {
        this.repository = prov;
        this.accountRepository = prov2;
        this.dispatcher = prov3;
    }

    public static MemberWelcomeFactory of(k_2 repository, k_2 accountRepository, k_2 dispatcher) {
        return new MemberWelcomeFactory(repository, accountRepository, dispatcher);
    }

    /**
     * Argument order must match the MemberWelcomeViewModel constructor: owner, settings store,
     * community repository, then the a_2 wrapper.
     */
    public static MemberWelcomeViewModel newInstance(a1_2 storeOwner, SettingsStore settingsStore, CommunityRepository accountRepository, a_2 analyticsTracker) {
        return new MemberWelcomeViewModel(storeOwner, settingsStore, accountRepository, analyticsTracker);
    }

    /**
     * vmOwner comes from the caller and the rest from providers. dispatcher goes through d_2.b,
     * not get(), to fill the a_2 slot.
     */
    public final MemberWelcomeViewModel createMemberWelcome(a1_2 vmOwner) {
        return newInstance(vmOwner, (SettingsStore) this.repository.get(), (CommunityRepository) this.accountRepository.get(), d_2.b(this.dispatcher));
    }
}
