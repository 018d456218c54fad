package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * One text view plus a text variable that subclasses bind.
 */
public abstract class SingleTextBinding2 extends ViewDataBinding {

    public final TextView labelView;

    protected String text;

    protected SingleTextBinding2(Object bindingComponent, View view, int localFieldCount, TextView labelView) {
        super(bindingComponent, view, localFieldCount);
        this.labelView = labelView;
    }
}
