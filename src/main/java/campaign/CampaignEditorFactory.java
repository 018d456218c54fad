/*
 * Builds CampaignDetailViewModel instances: create stores four providers in argument order, and
 * get() reads each one once, casts it and hands the values to newInstance.
 */
package campaign;

import app.hallow.android.api.CampaignRepository;
import app.hallow.android.repositories.UserRepository;

import app.feed.CampaignActions;

import java.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignEditorFactory implements Factory {
    private final Provider userProvider;

    private final Provider repositoryProvider;

    private final Provider clockProvider;

    private final Provider clockProvider2;

    private CampaignEditorFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.userProvider = provider;
        this.repositoryProvider = provider2;
        this.clockProvider = provider3;
        this.clockProvider2 = provider4;
    }

    public static CampaignEditorFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new CampaignEditorFactory(provider, provider2, provider3, provider4);
    }

    public static CampaignDetailViewModel newInstance(UserRepository userRepository, CampaignRepository campaignRepository, CampaignActions campaignActions, Clock clock) {
        return new CampaignDetailViewModel(userRepository, campaignRepository, campaignActions, clock);
    }

    @Override
    public CampaignDetailViewModel get() {
        // Casts follow field order: userProvider to UserRepository, repositoryProvider to
        // CampaignRepository, clockProvider to CampaignActions and clockProvider2 to Clock. A
        // provider yielding another type throws ClassCastException here.
        return newInstance((UserRepository) this.userProvider.get(), (CampaignRepository) this.repositoryProvider.get(), (CampaignActions) this.clockProvider.get(), (Clock) this.clockProvider2.get());
    }
}
