package dordevik.injection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dordevik.injection.z0_2;

/**
 * The z0_2 instance is held directly, not through a provider, and is reused on every get().
 */
public final class TrackerFactory implements Factory<com.stripe.attestation.IntegrityRequestManager> {
   private final Provider<Application> applicationProvider;
   private final z0_2 factory;

   public TrackerFactory(z0_2 factory, Provider<Application> applicationProvider) {
      this.factory = factory;
      this.applicationProvider = applicationProvider;
   }

   public static TrackerFactory create(z0_2 factory, Provider<Application> applicationProvider) {
      return new TrackerFactory(factory, applicationProvider);
   }

   public static com.stripe.attestation.IntegrityRequestManager provideTracker(z0_2 instance, Application application) {
      // A null result from instance.b throws instead of being returned.
      return (com.stripe.attestation.IntegrityRequestManager)Preconditions.checkNotNullFromProvides(instance.b(application));
   }

   @Override
   public com.stripe.attestation.IntegrityRequestManager get() {
      return provideTracker(this.factory, (Application)this.applicationProvider.get());
   }
}
