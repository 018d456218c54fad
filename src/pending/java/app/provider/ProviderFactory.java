/*
 * Adapts ProviderSet to the StickerSource.ErrorState interface by forwarding create, and wraps a
 * new adapter in a Dagger InstanceFactory for use as a Provider.
 */
package app.provider;

import dagger.internal.Provider;

public final class ProviderFactory implements StickerSource.ErrorState {
   private final ProviderSet providers;

   ProviderFactory(ProviderSet providers) {
      this.providers = providers;
   }

   public static Provider create(ProviderSet providers) {
      return dagger.internal.InstanceFactory.create(new ProviderFactory(providers));
   }

   @Override
   public StickerSource create(FormConfig formConfig) {
      return this.providers.create(formConfig);
   }
}
