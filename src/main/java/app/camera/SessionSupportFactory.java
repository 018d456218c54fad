/*
 * Creates a SessionSupportChecker bound to the given camera id string.
 */
package app.camera;

public interface SessionSupportFactory {
   SessionSupportChecker create(String cameraIds);
}
