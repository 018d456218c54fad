package app.hallow.android.ui;

import u60.b_2;

public enum ThemeMode {
   LIGHT,
   DARK,
   MATCH;

   private static final u60.a_2 ENTRIES;

   static {
      ENTRIES = b_2.a(values());
   }

   public final int getNightModeValue() {
      switch (this) {
         case LIGHT:
            return 1;
         case DARK:
            return 2;
         case MATCH:
            return -1;
         // This branch is reached only if a constant is added without a case here.
         default:
            throw new n60.t_2();
      }
   }

   /**
    * The ids follow declaration order but are written out, so reordering the constants leaves
    * existing ids unchanged.
    */
   public final int getId() {
      switch (this) {
         case LIGHT:
            return 0;
         case DARK:
            return 1;
         case MATCH:
            return 2;
         default:
            throw new n60.t_2();
      }
   }

   public static u60.a_2 getEntries() {
      return ENTRIES;
   }
}
