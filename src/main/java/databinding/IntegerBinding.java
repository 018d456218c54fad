package databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding with a single boxed Integer count, null until set.
 */
public abstract class IntegerBinding extends ViewDataBinding {

    @Bindable
    protected Integer count;

    protected IntegerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
