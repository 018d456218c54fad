/*
 * Stateless factory that returns a new AppUpdateChecker from every get and newInstance;
 * getInstance shares one factory object, created on first use by the holder-class idiom.
 */
package app.hallow.android.utilities;

public final class SessionStateFactory implements dagger.internal.Factory {
  @Override
  public AppUpdateChecker get() {
    return newInstance();
  }

  public static SessionStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AppUpdateChecker newInstance() {
    return new AppUpdateChecker();
  }

  private static abstract class InstanceHolder {
    static final SessionStateFactory INSTANCE = new SessionStateFactory();
  }
}
