/*
 * Abstract binding base with no view references. It holds a SpannableStringBuilder text and five
 * boxed colour Integers, each null until set, for a concrete subclass to bind.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SpannableTextBinding6 extends ViewDataBinding {

    @Bindable
    protected SpannableStringBuilder text;
    @Bindable
    protected Integer firstColor;
    @Bindable
    protected Integer secondColor;
    @Bindable
    protected Integer thirdColor;
    @Bindable
    protected Integer fourthColor;
    @Bindable
    protected Integer fifthColor;

    protected SpannableTextBinding6(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
