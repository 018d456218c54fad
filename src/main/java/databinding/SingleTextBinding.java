package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract data-binding base for a single TextView with a click-handler variable that starts null.
 */
public abstract class SingleTextBinding extends ViewDataBinding {
    public final TextView textView;

    protected View.OnClickListener mClickHandler;

    protected SingleTextBinding(Object bindingComponent, View root,
            int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
