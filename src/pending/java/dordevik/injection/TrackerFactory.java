/*
 * Supplies an IntegrityRequestManager by calling providesIntegrityStandardRequestManager on a
 * FinancialConnectionsSingletonSharedModule, with an Application taken from a provider.
 */
package dordevik.injection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.stripe.android.financialconnections.di.FinancialConnectionsSingletonSharedModule;

/**
 * The FinancialConnectionsSingletonSharedModule instance is held directly, not through a provider, and is reused on every get().
 */
public final class TrackerFactory implements Factory<com.stripe.attestation.IntegrityRequestManager> {
   /**
    * Unlike the module, the Application is looked up through this provider on each get().
    */
   private final Provider<Application> applicationProvider;
   private final FinancialConnectionsSingletonSharedModule factory;

   /**
    * The parameter order is module, then provider, matching both create and provideTracker.
    */
   public TrackerFactory(FinancialConnectionsSingletonSharedModule factory, Provider<Application> applicationProvider) {
      this.factory = factory;
      this.applicationProvider = applicationProvider;
   }

   public static TrackerFactory create(FinancialConnectionsSingletonSharedModule factory, Provider<Application> applicationProvider) {
      return new TrackerFactory(factory, applicationProvider);
   }

   /**
    * Static form that works with any module and Application. get() supplies the held module and a
    * fresh read of the Application provider.
    */
   public static com.stripe.attestation.IntegrityRequestManager provideTracker(FinancialConnectionsSingletonSharedModule instance, Application application) {
      // A null result from instance.providesIntegrityStandardRequestManager throws instead of being returned.
      return (com.stripe.attestation.IntegrityRequestManager)Preconditions.checkNotNullFromProvides(instance.providesIntegrityStandardRequestManager(application));
   }

   @Override
   public com.stripe.attestation.IntegrityRequestManager get() {
      return provideTracker(this.factory, (Application)this.applicationProvider.get());
   }
}
