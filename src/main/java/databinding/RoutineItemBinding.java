/*
 * Abstract binding for one routine row with title and description texts, leading and trailing
 * icons, a menu button and a divider. A concrete subclass binds the protected RoutineItem and
 * applies the click and touch listeners that callers supply for each item.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.routine.RoutineItem;

public abstract class RoutineItemBinding extends ViewDataBinding {

    public final TextView titleText;

    public final View divider;

    public final ImageView leadingIcon;

    public final ImageView trailingIcon;

    public final ImageButton menuButton;

    public final TextView descriptionText;

    protected RoutineItem routineItem;

    protected View.OnClickListener clickListener;

    protected View.OnTouchListener touchListener;

    /**
     * The divider is typed as a plain View, so any kind of view in the layout can fill it.
     */
    protected RoutineItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, View divider, ImageView leadingIcon, ImageView trailingIcon, ImageButton menuButton, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.menuButton = menuButton;
        this.descriptionText = descriptionText;
    }
}
