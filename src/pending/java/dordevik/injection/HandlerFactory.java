package dordevik.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dordevik.injection.z0_2;

import hv.e0_2;

/**
 * The z0_2 instance is held directly; each get() calls its d() again, and a null result throws.
 */
public final class HandlerFactory implements Factory<e0_2> {
   private final z0_2 factory;

   public HandlerFactory(z0_2 factory) {
      this.factory = factory;
   }

   public static HandlerFactory create(z0_2 factory) {
      return new HandlerFactory(factory);
   }

   public static e0_2 provideHandler(z0_2 instance) {
      return (e0_2)Preconditions.checkNotNullFromProvides(instance.d());
   }

   @Override
   public e0_2 get() {
      return provideHandler(this.factory);
   }
}
