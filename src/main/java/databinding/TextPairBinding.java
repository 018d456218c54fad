/*
 * Abstract binding base holding two text views, primary and secondary, with no variables, for
 * subclasses to fill.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    public final TextView primaryTextView;

    public final TextView secondaryTextView;

    protected TextPairBinding(Object bindingComponent, View view, int localFieldCount, TextView primaryTextView, TextView secondaryTextView) {
        super(bindingComponent, view, localFieldCount);
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }
}
