/*
 * Builds an ICU Measure from a number and a unit.
 */
package adapters;

import android.icu.util.Measure;
import android.icu.util.MeasureUnit;

public abstract class MeasureFactory {
    public static final Measure create(Number number, MeasureUnit unit) {
        return new Measure(number, unit);
    }
}
