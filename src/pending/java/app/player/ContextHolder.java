package app.player;

import ab.a0_2;

/**
 * Mutable holder whose value is null until setValue is called.
 */
public final class ContextHolder {
   private a0_2 value;

   public final a0_2 getValue() {
      return this.value;
   }

   public final void setValue(a0_2 value) {
      this.value = value;
   }
}
