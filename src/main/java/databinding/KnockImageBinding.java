/*
 * Holds an action button and an image for a concrete binding, plus one click-listener variable.
 * The subclass implements its setter, and the getter reads it back.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base of the image button row binding (ImageButtonRowBinding): the action button and the image,
 * and the onClick variable.
 */
public abstract class KnockImageBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageView image;

    @Nullable
    protected View.OnClickListener mOnClick;

    protected KnockImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton actionButton, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.image = image;
    }

    /**
     * Implemented by the subclass. The protected mOnClick field is what getOnClick reports.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    /**
     * Returns the field as it stands, which is null until something assigns it.
     */
    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }
}
