/*
 * Carries the inputs for styling part of a SpannableStringBuilder (the text, a start and end
 * index, a color, a text size and span flags) with no view references. All six values start null.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SpannableTextBinding2 extends ViewDataBinding {

    @Bindable
    protected SpannableStringBuilder text;
    @Bindable
    protected Integer startIndex;
    @Bindable
    protected Integer endIndex;
    @Bindable
    protected Integer color;
    @Bindable
    protected Integer textSize;
    @Bindable
    protected Integer spanFlags;

    protected SpannableTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
