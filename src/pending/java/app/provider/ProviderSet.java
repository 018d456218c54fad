/*
 * Holds four Dagger providers and builds a StickerSource for a given FormConfig from values pulled
 * from them on each create call; the static build passes its five arguments straight to the
 * StickerSource constructor.
 */
package app.provider;

import cart.CartComponent;
import cart.LocaleProvider;

import payment.PaymentDependencyComponent;

import user.UserComponent;

import dagger.internal.Provider;

public final class ProviderSet {
   private final Provider cartProvider;

   private final Provider userProvider;

   private final Provider paymentProvider;

   /**
    * The value from this provider is the one cast to LocaleProvider in create.
    */
   private final Provider settingsProvider;

   public ProviderSet(Provider cartProvider, Provider userProvider, Provider paymentProvider, Provider settingsProvider) {
      this.cartProvider = cartProvider;
      this.userProvider = userProvider;
      this.paymentProvider = paymentProvider;
      this.settingsProvider = settingsProvider;
   }

   public static ProviderSet of(Provider cartProvider, Provider userProvider, Provider paymentProvider, Provider settingsProvider) {
      return new ProviderSet(cartProvider, userProvider, paymentProvider, settingsProvider);
   }

   public static StickerSource build(FormConfig formConfig, CartComponent cartComponent, UserComponent userComponent, PaymentDependencyComponent paymentDependencyComponent, LocaleProvider localeProvider) {
      return new StickerSource(formConfig, cartComponent, userComponent, paymentDependencyComponent, localeProvider);
   }

   public StickerSource create(FormConfig formConfig) {
      // Each call invokes get on all four providers in field order, cart, user, payment, then
      // settings; a provider that yields another type fails its cast with ClassCastException.
      return build(formConfig, (CartComponent) this.cartProvider.get(), (UserComponent)this.userProvider.get(), (PaymentDependencyComponent)this.paymentProvider.get(), (LocaleProvider)this.settingsProvider.get());
   }
}
