/*
 * Stateless factory that returns a new AppForegroundTracker from every get and newInstance;
 * getInstance shares one factory created lazily by the holder-class idiom.
 */
package app.hallow.android.utilities;

public final class ResultFactory implements dagger.internal.Factory {
  @Override
  public AppForegroundTracker get() {
    return newInstance();
  }

  public static ResultFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AppForegroundTracker newInstance() {
    return new AppForegroundTracker();
  }

  private static abstract class InstanceHolder {
    static final ResultFactory INSTANCE = new ResultFactory();
  }
}
