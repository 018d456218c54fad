/*
 * Abstract binding base that holds a nullable top-margin value for subclasses to bind and adds no
 * views of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CountBinding extends ViewDataBinding {

    protected Integer marginTop;

    protected CountBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
