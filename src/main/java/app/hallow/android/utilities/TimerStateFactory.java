/*
 * Stateless factory that returns a new ReviewPrompt from every get and newInstance; getInstance
 * shares one factory created lazily by the holder-class idiom.
 */
package app.hallow.android.utilities;

public final class TimerStateFactory implements dagger.internal.Factory {
  @Override
  public ReviewPrompt get() {
    return newInstance();
  }

  public static TimerStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ReviewPrompt newInstance() {
    return new ReviewPrompt();
  }

  private static abstract class InstanceHolder {
    static final TimerStateFactory INSTANCE = new TimerStateFactory();
  }
}
