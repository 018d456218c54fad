/*
 * Abstract binding that holds a title view, a subtitle view, an icon view and a bindable click
 * callback, and leaves setClickCallback to a concrete subclass.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextAndImageBinding extends ViewDataBinding {
    @Bindable
    protected android.view.View.OnClickListener mClickCallback;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.ImageView iconView;
    /**
     * Stores the three views once; _localFieldCount sizes ViewDataBinding's slots for observed
     * fields.
     */
    @SuppressWarnings("ConstantConditions")
    protected TextAndImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.ImageView iconView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }
    /**
     * The subclass stores the callback in mClickCallback and schedules a rebind.
     */
    public abstract void setClickCallback(@Nullable android.view.View.OnClickListener ClickCallback);
}
