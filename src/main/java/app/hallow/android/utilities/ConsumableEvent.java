package app.hallow.android.utilities;

/**
 * Holds content that can be consumed only once; peeking never consumes it.
 */
public class ConsumableEvent<T> {
    private final T content;
    private boolean handled = false;

    public ConsumableEvent(T content) {
        this.content = content;
    }

    /**
     * The first call flips handled and returns content; later calls return null. Null content
     * looks the same as already consumed.
     */
    public final T consumeContent() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    /** Whether consumeContent has already handed the content out. */
    public final boolean getConsumed() {
        return handled;
    }

    public final T peekContent() {
        return content;
    }
}
