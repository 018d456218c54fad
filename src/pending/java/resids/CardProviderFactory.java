/*
 * Dagger factory that turns a raw Provider into CampaignOptionsMenuStateCoordinator objects,
 * asking the provider again and building a new coordinator on every get() call.
 */
package resids;

import menu.BibleMenuPopUpMenuDialogSubcomponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates a {@link CampaignOptionsMenuStateCoordinator} from the value of the wrapped provider.
 */
public final class CardProviderFactory implements Factory {
    private final Provider provider;

    public CardProviderFactory(Provider provider) {
        this.provider = provider;
    }

    public static CardProviderFactory of(Provider provider) {
        return new CardProviderFactory(provider);
    }

    public static CampaignOptionsMenuStateCoordinator wrapValue(BibleMenuPopUpMenuDialogSubcomponent value) {
        return new CampaignOptionsMenuStateCoordinator(value);
    }

    @Override
    public CampaignOptionsMenuStateCoordinator get() {
        // Raw Provider.get() returns Object, so this cast throws ClassCastException when the bound
        // value is not a BibleMenuPopUpMenuDialogSubcomponent.
        return wrapValue((BibleMenuPopUpMenuDialogSubcomponent) provider.get());
    }
}
