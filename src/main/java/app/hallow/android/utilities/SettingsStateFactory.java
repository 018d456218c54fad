/*
 * Stateless factory that returns a new CacheManager from every get and newInstance; getInstance
 * shares one factory created lazily by the holder-class idiom.
 */
package app.hallow.android.utilities;

public final class SettingsStateFactory implements dagger.internal.Factory {
  @Override
  public CacheManager get() {
    return newInstance();
  }

  public static SettingsStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CacheManager newInstance() {
    return new CacheManager();
  }

  private static abstract class InstanceHolder {
    static final SettingsStateFactory INSTANCE = new SettingsStateFactory();
  }
}
