/*
 * Implements SessionSupportFactory by fetching the CameraManager system service once in the
 * constructor and passing it to every CameraSessionSupport that create builds.
 */
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraManager;

 class CameraManagerProvider implements SessionSupportFactory {
   private final CameraManager cameraManager;

   CameraManagerProvider(Context context) {
      this.cameraManager = context.getSystemService(CameraManager.class);
   }

   @Override
   public SessionSupportChecker create(String cameraIds) {
      return new CameraSessionSupport(this.cameraManager, cameraIds);
   }
}
