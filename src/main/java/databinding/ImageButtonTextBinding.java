package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a row with a title between an action button and a secondary image button.
 */
public abstract class ImageButtonTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageButton secondaryButton;
    @Bindable
    protected String title;
    /**
     * The selected and enabled flags are boxed Booleans, so they stay null until set and bound code
     * has to handle null.
     */
    @Bindable
    protected Boolean selected;
    @Bindable
    protected Boolean enabled;
    @Bindable
    protected View.OnClickListener buttonClickListener;
    @Bindable
    protected View.OnClickListener clickListener;

    protected ImageButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton actionButton
        , TextView titleText
        , ImageButton secondaryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
    }

}
