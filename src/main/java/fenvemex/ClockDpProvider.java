package fenvemex;

import j$.time.Clock;

import y30.e_2;
import y30.k_2;

public final class ClockDpProvider implements e_2 {

    private final k_2 clockProvider;

    private ClockDpProvider(k_2 provider2) {
        this.clockProvider = provider2;
    }

    public static ClockDpProvider of(k_2 provider2) {
        return new ClockDpProvider(provider2);
    }

    public static MessageAggregator provideDp(Clock clock) {
        return new MessageAggregator(clock);
    }

    @Override
    public MessageAggregator get() {
        // Builds a new MessageAggregator on every get(), reading the Clock from the provider each
        // time.
        return provideDp((Clock) clockProvider.get());
    }
}
