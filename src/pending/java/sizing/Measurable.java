/*
 * A source of a measurement obtained through the suspending measure call, as its Continuation
 * parameter and Object result show. DEFAULT wraps SizeSpec.DEFAULT through MeasurableFactory, and
 * NONE is a shared marker.
 */
package sizing;

import kotlin.coroutines.Continuation;

public interface Measurable {

    public static final class Empty {
        static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }

    Empty NONE = Empty.INSTANCE;


    public Measurable DEFAULT = MeasurableFactory.of(SizeSpec.DEFAULT);

    Object measure(Continuation continuation);
}
