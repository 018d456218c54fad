package app.hallow.android.utilities;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

public final class ClickConsumer implements Consumer {
    public final c70.l_2 callback;

    public ClickConsumer(c70.l_2 callback) {
        this.callback = callback;
    }

    /**
     * Hands each accepted value and the callback to EventTracker.invokeClick; the value isn't
     * checked here.
     */
    @Override
    public final void accept(Object o) {
        EventTracker.invokeClick(callback, o);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
