/*
 * Wraps a SizeSpec in a new FixedMeasurable on each call; Measurable.DEFAULT is built this way.
 */
package sizing;

public abstract class MeasurableFactory {
    public static final Measurable of(SizeSpec context) {
        return new FixedMeasurable(context);
    }
}
