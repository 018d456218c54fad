package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract data-binding base for a MaterialButton paired with an ImageView, plus a click-listener
 * variable. It only stores the two views, and the listener field starts null until something
 * assigns it.
 */
public abstract class MaterialButtonImageBinding extends ViewDataBinding {
    public final MaterialButton actionButton;

    public final ImageView iconView;

    protected View.OnClickListener onClick;

    protected MaterialButtonImageBinding(Object bindingComponent, View root,
            int localFieldCount, MaterialButton actionButton, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
    }
}
