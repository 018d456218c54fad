/*
 * Stateless factory that returns a new ThrottledRefresher from every get and newInstance;
 * getInstance shares one factory object, created on first use by the holder-class idiom.
 */
package app.hallow.android.utilities;

public final class PreferenceStateFactory implements dagger.internal.Factory {
  @Override
  public ThrottledRefresher get() {
    return newInstance();
  }

  public static PreferenceStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ThrottledRefresher newInstance() {
    return new ThrottledRefresher();
  }

  private static abstract class InstanceHolder {
    static final PreferenceStateFactory INSTANCE = new PreferenceStateFactory();
  }
}
