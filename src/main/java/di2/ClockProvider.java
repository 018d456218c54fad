/*
 * Supplies the java.time Clock from AndroidModule. With no inputs, create() returns one
 * holder-held factory shared by all callers, and get() asks the module on each call, rejecting a
 * null Clock.
 */
package di2;

import java.time.Clock;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ClockProvider implements Factory {

    private abstract static class SingletonHolder {
        static final ClockProvider INSTANCE = new ClockProvider();
    }

    public static ClockProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static Clock provideClock() {
        return Preconditions.checkNotNull(AndroidModule.INSTANCE.provideClock());
    }

    @Override
    public Clock get() {
        return provideClock();
    }
}
