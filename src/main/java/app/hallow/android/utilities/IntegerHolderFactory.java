/*
 * Stateless factory that returns a new, empty IntegerHolder from every get and newInstance;
 * getInstance shares one factory created lazily by the holder-class idiom.
 */
package app.hallow.android.utilities;

public final class IntegerHolderFactory implements dagger.internal.Factory {
  @Override
  public IntegerHolder get() {
    return newInstance();
  }

  public static IntegerHolderFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static IntegerHolder newInstance() {
    return new IntegerHolder();
  }

  private static abstract class InstanceHolder {
    static final IntegerHolderFactory INSTANCE = new IntegerHolderFactory();
  }
}
