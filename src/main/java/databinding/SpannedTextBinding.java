/*
 * Binding with no view references that holds spanned text and six color values. Each is an object
 * rather than a primitive, so null marks a value that has not been set.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpannedTextBinding extends ViewDataBinding {

    protected Integer accentColor;
    protected Integer backgroundColor;
    protected Integer iconColor;
    protected Integer primaryColor;
    protected Integer secondaryColor;
    protected SpannableStringBuilder spannedText;
    protected Integer textColor;

    protected SpannedTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
