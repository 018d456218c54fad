package dordevik.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dordevik.injection.z0_2;

import com.stripe.android.financialconnections.domain.IntegrityVerdictManager;

/**
 * The z0_2 instance is held directly; each get() calls its d() again, and a null result throws.
 */
public final class HandlerFactory implements Factory<IntegrityVerdictManager> {
   private final z0_2 factory;

   public HandlerFactory(z0_2 factory) {
      this.factory = factory;
   }

   public static HandlerFactory create(z0_2 factory) {
      return new HandlerFactory(factory);
   }

   public static IntegrityVerdictManager provideHandler(z0_2 instance) {
      return (IntegrityVerdictManager)Preconditions.checkNotNullFromProvides(instance.d());
   }

   @Override
   public IntegrityVerdictManager get() {
      return provideHandler(this.factory);
   }
}
