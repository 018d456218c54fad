/*
 * Holds six nullable Integer variables for a layout with no directly referenced views. It declares
 * no setters, so only subclasses assign the protected fields.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class IntegerValuesBinding2 extends androidx.databinding.ViewDataBinding {

    @Nullable
    protected Integer valueOne;
    @Nullable
    protected Integer valueTwo;
    @Nullable
    protected Integer valueThree;
    @Nullable
    protected Integer valueFour;
    @Nullable
    protected Integer valueFive;
    @Nullable
    protected Integer valueSix;
    protected IntegerValuesBinding2(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
