/*
 * Abstract binding with no views that declares a single protected title string for a concrete
 * subclass to bind.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding2 extends ViewDataBinding {

    protected String title;

    protected TitleBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
