package databinding;

import android.text.Spannable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract data-binding base for one MaterialButton, with a Spannable text variable and a
 * click-listener variable. Both variables start null, and this class declares no setters for them.
 */
public abstract class MaterialButtonSpannableBinding extends ViewDataBinding {
    public final MaterialButton actionButton;

    protected Spannable mText;

    protected View.OnClickListener mOnClick;

    protected MaterialButtonSpannableBinding(Object bindingComponent,
            View root, int localFieldCount, MaterialButton actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }
}
