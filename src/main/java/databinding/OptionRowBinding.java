/*
 * Holds the icon view and the two bound variables of an option row; a concrete subclass passes the
 * inflated icon view to the constructor and implements both setters, which are the only way this
 * class offers to write option and onSelected.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.view.OptionDialogModel;
import kotlin.jvm.functions.Function1;

/**
 * Base of the option row binding (OptionItemBinding): the icon image, and the option and
 * onSelected variables.
 */
public abstract class OptionRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @Nullable
    protected OptionDialogModel option;

    @Nullable
    protected Function1 onSelected;

    /**
     * The icon view is fixed once here and never reassigned, so its non-null mark holds only if
     * the subclass passes an existing view.
     */
    protected OptionRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }

    public abstract void setOption(@Nullable OptionDialogModel option);

    public abstract void setOnSelected(@Nullable Function1 onSelected);
}
