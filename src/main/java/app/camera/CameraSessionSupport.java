/*
 * Wraps the CameraDeviceSetup for one camera id and reports whether a SessionConfiguration is
 * supported, packaging the answer with the build time from buildDateMillis. Any throwable from the
 * camera calls is rethrown through sneakyThrow, so checked exceptions escape without a throws
 * clause.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;

 class CameraSessionSupport implements SessionSupportChecker {
   private final CameraDevice.CameraDeviceSetup cameraDeviceSetup;

   CameraSessionSupport(CameraManager cameraManager, String cameraId) {
      try {
         this.cameraDeviceSetup = cameraManager.getCameraDeviceSetup(cameraId);
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   @Override
   public SessionSupportChecker.SupportResult check(SessionConfiguration sessionConfiguration) {
      try {
         // The support level is 1 when the setup reports the configuration supported and 2 when it
         // does not; the second field is always 2 here.
         SessionSupportChecker.SupportResult result = new SessionSupportChecker.SupportResult(cameraDeviceSetup.isSessionConfigurationSupported(sessionConfiguration) ? 1 : 2, 2, buildDateMillis());
         return result;
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   // Build time in milliseconds, or 0 when it is missing or malformed
   public static long buildDateMillis() {
      // Build.TIME is in milliseconds, so dividing by 1000 and multiplying back truncates to whole
      // seconds: 1234567 becomes 1234 seconds and returns 1234000. A zero or negative time returns
      // 0.
      String dateUtc = Build.TIME > 0L ? String.valueOf(Build.TIME / 1000L) : null;
      if (dateUtc != null) {
         long seconds;
         try {
            seconds = Long.parseLong(dateUtc);
         } catch (NumberFormatException e) {
            return 0L;
         }
         return seconds * 1000L;
      }
      return 0L;
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
      // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
      // return type only lets callers write throw sneakyThrow(error).
      throw (T) error;
   }
}
