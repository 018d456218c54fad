package di2;

import flow.EventBus;
import inject.Preconditions;
import inject.Provider;

public final class EventBusProvider implements Provider {

    /**
     * The holder is initialized once, on first access, so create always returns the same object.
     */
    private abstract static class SingletonHolder {
        static final EventBusProvider INSTANCE = new EventBusProvider();
    }

    public static EventBusProvider create() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * It has no dependencies, and every call goes back to the module.
     */
    public static EventBus provideEventBus() {
        return (EventBus) Preconditions.checkNotNull(AndroidModule.INSTANCE.provideEventBus());
    }

    @Override
    public EventBus get() {
        return provideEventBus();
    }
}
