/*
 * Contract for deciding whether a camera SessionConfiguration is supported; the nested
 * SupportResult holds a support level, a session level and a timestamp, and only the support level
 * has a getter.
 */
package app.camera;

import android.hardware.camera2.params.SessionConfiguration;

public interface SessionSupportChecker {
   SupportResult check(SessionConfiguration sessionConfiguration);

   public static final class SupportResult {
      private final int supportLevel;
      private final int sessionLevel;
      private final long timestamp;

      public SupportResult(int supportLevel, int sessionLevel, long timestamp) {
         this.supportLevel = supportLevel;
         this.sessionLevel = sessionLevel;
         this.timestamp = timestamp;
      }

      public int getSupportLevel() {
         return this.supportLevel;
      }
   }
}
