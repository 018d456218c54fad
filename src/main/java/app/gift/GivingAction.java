/*
 * Declares five actions under the GivingAction marker interface, each a nested final class with no
 * fields and one shared INSTANCE. Callers can compare against INSTANCE or test the type. For every
 * class, equals accepts any object of that class, hashCode returns a fixed constant, and toString
 * returns the class's simple name, so two references to the same action compare and hash alike.
 */
package app.gift;

public interface GivingAction {
   public static final class Close implements GivingAction {
      public static final GivingAction.Close INSTANCE = new GivingAction.Close();

      /**
       * The private constructor leaves INSTANCE as the one object this class itself creates, so
       * callers reach the action through INSTANCE.
       */
      private Close() {
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Any Close object counts as equal because the class has no fields to tell two apart.
            // The ternary reduces to the instanceof result, which is false for null and for the
            // other action types.
            return !(other instanceof GivingAction.Close) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         // A fixed constant keeps hashCode consistent with equals, since all Close objects are
         // equal and must therefore share one hash.
         return -143859902;
      }

      @Override
      public String toString() {
         return "Close";
      }
   }

   /**
    * ExplorePrayers, Redeem, Regift and ReviewSettings repeat the Close pattern: a type-only
    * equals, a fixed hash and a simple-name string.
    */
   public static final class ExplorePrayers implements GivingAction {
      public static final GivingAction.ExplorePrayers INSTANCE = new GivingAction.ExplorePrayers();

      private ExplorePrayers() {
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof GivingAction.ExplorePrayers) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         return 1528219983;
      }

      @Override
      public String toString() {
         return "ExplorePrayers";
      }
   }

   public static final class Redeem implements GivingAction {
      public static final GivingAction.Redeem INSTANCE = new GivingAction.Redeem();

      private Redeem() {
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof GivingAction.Redeem) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         return 257941906;
      }

      @Override
      public String toString() {
         return "Redeem";
      }
   }

   public static final class Regift implements GivingAction {
      public static final GivingAction.Regift INSTANCE = new GivingAction.Regift();

      private Regift() {
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof GivingAction.Regift) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         return 258035161;
      }

      @Override
      public String toString() {
         return "Regift";
      }
   }

   public static final class ReviewSettings implements GivingAction {
      public static final GivingAction.ReviewSettings INSTANCE = new GivingAction.ReviewSettings();

      private ReviewSettings() {
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof GivingAction.ReviewSettings) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         return -149941871;
      }

      @Override
      public String toString() {
         return "ReviewSettings";
      }
   }
}
