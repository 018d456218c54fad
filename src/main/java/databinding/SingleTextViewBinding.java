package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract data-binding base that only stores one TextView; it declares no variables.
 */
public abstract class SingleTextViewBinding extends ViewDataBinding {
    public final TextView textView;

    protected SingleTextViewBinding(Object bindingComponent, View root,
            int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
