/*
 * Produces a StripeImageLoader for the graph from an Application supplied by a provider,
 * delegating to FinancialConnectionsSheetNativeModule.Companion.
 */
package dordevik.injection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.stripe.android.financialconnections.di.FinancialConnectionsSheetNativeModule;

/**
 * Each get() takes the Application from its provider and calls FinancialConnectionsSheetNativeModule.Companion.providesImageLoader.
 */
public final class ResolverFactory implements Factory<com.stripe.android.uicore.image.StripeImageLoader> {
   /**
    * The Application is not stored; it is read from this provider on every get().
    */
   private final Provider<Application> applicationProvider;

   public ResolverFactory(Provider<Application> applicationProvider) {
      this.applicationProvider = applicationProvider;
   }

   public static ResolverFactory create(Provider<Application> applicationProvider) {
      // A static entry point that forwards to the constructor. Each call makes a new factory
      // object.
      return new ResolverFactory(applicationProvider);
   }

   /**
    * Static form for callers that already hold an Application. get() is a thin wrapper around it.
    */
   public static com.stripe.android.uicore.image.StripeImageLoader provideResolver(Application context) {
      // A null result throws instead of being returned, so get() never yields null.
      return (com.stripe.android.uicore.image.StripeImageLoader)Preconditions.checkNotNullFromProvides(FinancialConnectionsSheetNativeModule.Companion.providesImageLoader(context));
   }

   @Override
   public com.stripe.android.uicore.image.StripeImageLoader get() {
      return provideResolver((Application)this.applicationProvider.get());
   }
}
