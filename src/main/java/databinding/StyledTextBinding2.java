/*
 * Abstract binding with no view fields that holds styled-text variables for subclasses: a
 * SpannableStringBuilder and boxed integers for size, color, style, gravity, margins, four
 * drawables and an icon color.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StyledTextBinding2 extends ViewDataBinding {
    /**
     * The builder is mutable, so changing it after it is set does not go through any setter or
     * rebind.
     */
    protected SpannableStringBuilder text;

    /**
     * Each boxed Integer here is null until set and needs a null check before unboxing.
     */
    protected Integer textSize;

    protected Integer textColor;

    protected Integer textStyle;

    protected Integer gravity;

    protected Integer marginStart;

    protected Integer marginEnd;
    protected Integer drawableStart;
    protected Integer drawableEnd;
    protected Integer drawableTop;
    protected Integer drawableBottom;
    protected Integer iconColor;

    protected StyledTextBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
