/*
 * Declares five nullable Integer bindable values (minimum, maximum, start, end and step) and holds
 * no view references. Each field stays null until assigned, so anything reading it must handle
 * null before unboxing.
 */
package databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CountersBinding extends ViewDataBinding {

    @Bindable
    protected Integer minValue;
    @Bindable
    protected Integer maxValue;
    @Bindable
    protected Integer startValue;
    @Bindable
    protected Integer endValue;
    @Bindable
    protected Integer stepValue;

    protected CountersBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
