/*
 * Abstract binding base that holds one bindable click listener and no view references; a concrete
 * subclass sets and binds it.
 */
package databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickListenerBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener clickListener;

    protected ClickListenerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
