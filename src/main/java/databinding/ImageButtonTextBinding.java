package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a row with a title between leading and trailing image buttons.
 */
public abstract class ImageButtonTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton leadingButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageButton trailingButton;
    @Bindable
    protected String text;
    /**
     * The visibility flags are boxed Booleans, so they stay null until set and bound code has to
     * handle null.
     */
    @Bindable
    protected Boolean leadingVisible;
    @Bindable
    protected Boolean trailingVisible;
    @Bindable
    protected View.OnClickListener leadingClickListener;
    @Bindable
    protected View.OnClickListener trailingClickListener;

    protected ImageButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton leadingButton
        , TextView titleText
        , ImageButton trailingButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadingButton = leadingButton;
        this.titleText = titleText;
        this.trailingButton = trailingButton;
    }

}
