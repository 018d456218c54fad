/*
 * Three theme choices, each mapped to a night-mode integer and to a numeric id; ENTRIES is built
 * once at class load from values() and returned by getEntries.
 */
package app.hallow.android.ui;

import kotlin.enums.EnumEntriesKt;

public enum ThemeMode {
   LIGHT,
   DARK,
   MATCH;

   private static final kotlin.enums.EnumEntries ENTRIES;

   static {
      ENTRIES = EnumEntriesKt.enumEntries(values());
   }

   public final int getNightModeValue() {
      switch (this) {
         case LIGHT:
            return 1;
         case DARK:
            return 2;
         case MATCH:
            return -1;
         default:
            throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   /**
    * Ids are written out per constant, so reordering the constants would change ordinal() but not
    * these values.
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
            throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static kotlin.enums.EnumEntries getEntries() {
      return ENTRIES;
   }
}
