/*
 * Stateless factory that returns a new StorageChecker from every get and newInstance; getInstance
 * shares one factory object, created on first use by the holder-class idiom.
 */
package app.hallow.android.utilities;

public final class ChallengeStateFactory implements dagger.internal.Factory {
  @Override
  public StorageChecker get() {
    return newInstance();
  }

  public static ChallengeStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static StorageChecker newInstance() {
    return new StorageChecker();
  }

  private static abstract class InstanceHolder {
    static final ChallengeStateFactory INSTANCE = new ChallengeStateFactory();
  }
}
