package di2;

import io.intercom.android.sdk.Intercom;

import inject.Preconditions;
import inject.Provider;

public final class IntercomProvider implements Provider {

    /**
     * The holder is initialized once, on first access, so create always returns the same object.
     */
    private abstract static class SingletonHolder {
        static final IntercomProvider INSTANCE = new IntercomProvider();
    }

    public static IntercomProvider create() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * It has no dependencies, and every call goes back to the module.
     */
    public static Intercom provideIntercom() {
        return (Intercom) Preconditions.checkNotNull(AndroidModule.INSTANCE.provideIntercom());
    }

    @Override
    public Intercom get() {
        return provideIntercom();
    }
}
