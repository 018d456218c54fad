package app.quirk;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;

import androidx.camera.core.impl.Quirks;

import java.util.List;

public abstract class QuirkChecks {
   /**
    * True once any preview quirk returns true from workaroundByCaptureIntentPreview(). An empty list gives false.
    */
   public static boolean hasEnabledQuirk(Quirks enabler) {
      for (CaptureIntentPreviewQuirk quirk : (List<CaptureIntentPreviewQuirk>) enabler.getAll(CaptureIntentPreviewQuirk.class)) {
         if (quirk.workaroundByCaptureIntentPreview()) {
            return true;
         }
      }

      return false;
   }

   public static boolean isSupported(CaptureIntentPreviewQuirk quirk) {
      return true;
   }
}
