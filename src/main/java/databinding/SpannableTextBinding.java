/*
 * Abstract binding with no views, only styling variables for a concrete subclass to apply. These
 * are a SpannableStringBuilder plus boxed integers for start and end colors, text size, margins,
 * text color, gravity, line spacing and start padding.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpannableTextBinding extends ViewDataBinding {

    protected SpannableStringBuilder spannableText;

    protected Integer startColor;

    protected Integer endColor;

    protected Integer textSize;

    protected Integer marginStart;

    protected Integer marginEnd;

    protected Integer mTextColor;

    protected Integer mGravity;

    protected Integer mLineSpacing;

    protected Integer mPaddingStart;

    protected SpannableTextBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
