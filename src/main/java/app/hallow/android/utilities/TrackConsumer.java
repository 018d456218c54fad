package app.hallow.android.utilities;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

public final class TrackConsumer implements Consumer {
    public final c70.l_2 callback;

    public TrackConsumer(c70.l_2 callback) {
        this.callback = callback;
    }

    /**
     * Forwards each value with the stored callback to AnalyticsTraits.invokeTrack; no filtering
     * happens here.
     */
    @Override
    public final void accept(Object o) {
        AnalyticsTraits.invokeTrack(callback, o);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
