/*
 * Abstract binding base with no views or variables; it only forwards the component, root and local
 * field count to ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding2 extends ViewDataBinding {


    protected PlainBinding2(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
