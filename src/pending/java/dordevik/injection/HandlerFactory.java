/*
 * Supplies an IntegrityVerdictManager by asking a FinancialConnectionsSingletonSharedModule for
 * it. get() forwards the held module to the static provideHandler, which callers can also use
 * directly with a module of their own.
 */
package dordevik.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.stripe.android.financialconnections.di.FinancialConnectionsSingletonSharedModule;

import com.stripe.android.financialconnections.domain.IntegrityVerdictManager;

/**
 * The FinancialConnectionsSingletonSharedModule instance is held directly; each get() calls its providesIntegrityVerdictManager() again, and a null result throws.
 */
public final class HandlerFactory implements Factory<IntegrityVerdictManager> {
   private final FinancialConnectionsSingletonSharedModule factory;

   /**
    * The module is stored without a null check. A null module fails only when get() calls into it.
    */
   public HandlerFactory(FinancialConnectionsSingletonSharedModule factory) {
      this.factory = factory;
   }

   public static HandlerFactory create(FinancialConnectionsSingletonSharedModule factory) {
      return new HandlerFactory(factory);
   }

   /**
    * Static form; it works on any module passed in, not just the one this factory holds.
    */
   public static IntegrityVerdictManager provideHandler(FinancialConnectionsSingletonSharedModule instance) {
      return (IntegrityVerdictManager)Preconditions.checkNotNullFromProvides(instance.providesIntegrityVerdictManager());
   }

   @Override
   public IntegrityVerdictManager get() {
      return provideHandler(this.factory);
   }
}
