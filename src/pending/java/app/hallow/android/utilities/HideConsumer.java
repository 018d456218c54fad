/*
 * Adapts a Kotlin Function1 to java.util.function.Consumer. accept hands the callback and its
 * argument to EventTracker.invokeHide, and andThen keeps the default chaining.
 */
package app.hallow.android.utilities;

import java.util.function.Consumer;

public final class HideConsumer implements Consumer {
    public final kotlin.jvm.functions.Function1 callback;

    public HideConsumer(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        EventTracker.invokeHide(callback, o);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
