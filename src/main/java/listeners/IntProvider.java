/*
 * Zero-argument Kotlin function that calls Provider.provide with an index fixed at construction,
 * so an index-taking callback fits where a Function0 is expected.
 */
package listeners;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class IntProvider implements Function0 {
   final Provider factory;
   final int index;

   public IntProvider(Provider factory, int index) {
      this.factory = factory;
      this.index = index;
   }

   @Override
   public Unit invoke() {
      return this.factory.provide(this.index);
   }

   public interface Provider {
      Unit provide(int index);
   }
}
