/*
 * A Dagger Factory that builds a new MessageAggregator on each get() from the Clock its single
 * provider supplies. MessageAggregator is the type DmsViewModelsFactory casts its dpProvider value
 * to.
 */
package fenvemex;

import java.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClockDpProvider implements Factory {

    private final Provider clockProvider;

    private ClockDpProvider(Provider provider2) {
        this.clockProvider = provider2;
    }

    public static ClockDpProvider of(Provider provider2) {
        return new ClockDpProvider(provider2);
    }

    /**
     * Static path for callers that already hold a Clock; it skips the provider.
     */
    public static MessageAggregator provideDp(Clock clock) {
        return new MessageAggregator(clock);
    }

    @Override
    public MessageAggregator get() {
        return provideDp((Clock) clockProvider.get());
    }
}
