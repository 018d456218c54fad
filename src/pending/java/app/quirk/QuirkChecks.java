package app.quirk;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;

import j0.a3_2;

import java.util.List;

public abstract class QuirkChecks {
   /**
    * True once any preview quirk returns true from b(). An empty list gives false.
    */
   public static boolean hasEnabledQuirk(a3_2 enabler) {
      for (CaptureIntentPreviewQuirk quirk : (List<CaptureIntentPreviewQuirk>) enabler.c(CaptureIntentPreviewQuirk.class)) {
         if (quirk.b()) {
            return true;
         }
      }

      return false;
   }

   public static boolean isSupported(CaptureIntentPreviewQuirk quirk) {
      return true;
   }
}
