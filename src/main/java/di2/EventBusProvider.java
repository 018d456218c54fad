/*
 * Supplies the EventBus from AndroidModule with no inputs. create() returns a shared factory, and
 * get() asks the module each time. The module result is null-checked and then cast back to
 * EventBus.
 */
package di2;

import flow.EventBus;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class EventBusProvider implements Factory {

    private abstract static class SingletonHolder {
        static final EventBusProvider INSTANCE = new EventBusProvider();
    }

    public static EventBusProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static EventBus provideEventBus() {
        return (EventBus) Preconditions.checkNotNull(AndroidModule.INSTANCE.provideEventBus());
    }

    @Override
    public EventBus get() {
        return provideEventBus();
    }
}
