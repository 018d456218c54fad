/*
 * Abstract binding for an option dialog item with one icon view, an OptionDialogModel and a raw
 * Function1 click handler for subclasses.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.view.OptionDialogModel;

import kotlin.jvm.functions.Function1;

public abstract class OptionDialogBinding extends ViewDataBinding {
    public final ImageView iconView;

    protected OptionDialogModel optionDialogModel;

    /**
     * Raw Function1, so what it is called with is not type-checked here.
     */
    protected Function1 clickHandler;

    protected OptionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

}
