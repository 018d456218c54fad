/*
 * Stateless factory that returns a new ChannelShortcutPublisher from every get and newInstance;
 * getInstance shares one factory object, created on first use by the holder-class idiom.
 */
package app.hallow.android.utilities;

public final class EventQueueFactory implements dagger.internal.Factory {
  @Override
  public ChannelShortcutPublisher get() {
    return newInstance();
  }

  public static EventQueueFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ChannelShortcutPublisher newInstance() {
    return new ChannelShortcutPublisher();
  }

  private static abstract class InstanceHolder {
    static final EventQueueFactory INSTANCE = new EventQueueFactory();
  }
}
