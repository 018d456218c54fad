/*
 * Stateless factory that returns a new ShareImageWriter from every get and newInstance;
 * getInstance shares one factory created lazily by the holder-class idiom.
 */
package app.hallow.android.utilities;

public final class ViewStateFactory implements dagger.internal.Factory {
  @Override
  public ShareImageWriter get() {
    return newInstance();
  }

  public static ViewStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ShareImageWriter newInstance() {
    return new ShareImageWriter();
  }

  private static abstract class InstanceHolder {
    static final ViewStateFactory INSTANCE = new ViewStateFactory();
  }
}
