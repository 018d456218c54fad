/*
 * Abstract data-binding base for a layout built around one MaterialButton. It holds the bound
 * label text, background, text, stroke and icon resource ids and click listener in protected
 * fields for a concrete subclass to apply.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonStateBinding extends ViewDataBinding {

    protected String text;
    protected Integer backgroundRes;
    protected Integer textColorRes;
    protected Integer strokeColorRes;
    protected Integer iconRes;
    protected View.OnClickListener clickListener;

    public final MaterialButton button;
    protected ButtonStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
