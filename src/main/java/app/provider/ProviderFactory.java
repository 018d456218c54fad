package app.provider;

import y30.k_2;

public final class ProviderFactory implements StickerSource.ErrorState {
   private final ProviderSet providers;

   ProviderFactory(ProviderSet providers) {
      this.providers = providers;
   }

   /**
    * Every create call on the returned value goes to the given providers.
    */
   public static k_2 create(ProviderSet providers) {
      return y30.f_2.a(new ProviderFactory(providers));
   }

   @Override
   public StickerSource create(FormConfig formConfig) {
      return this.providers.create(formConfig);
   }
}
