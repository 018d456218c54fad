package listeners;

import c70.a_2;

import n60.o0_2;

/**
 * Binds a fixed index so the no-argument invoke can delegate to an indexed provider.
 */
public final class IntProvider implements a_2 {
   final Provider factory;
   final int index;

   public IntProvider(Provider factory, int index) {
      this.factory = factory;
      this.index = index;
   }

   @Override
   public o0_2 invoke() {
      return this.factory.provide(this.index);
   }

   public interface Provider {
      o0_2 provide(int index);
   }
}
