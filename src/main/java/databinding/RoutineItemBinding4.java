/*
 * Abstract binding for a routine list item with a time text, two shapeable images, an action
 * button and a title. Its protected variables (the routine item, subtitle, checked and enabled
 * flags and two raw Function1 callbacks) have no accessors here and are for subclasses.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.routine.RoutineItem;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.functions.Function1;

public abstract class RoutineItemBinding4 extends ViewDataBinding {
    public final ImageButton actionButton;

    protected RoutineItem routineItem;

    public final ShapeableImageView leftImage;

    protected String subtitle;

    public final ShapeableImageView rightImage;

    /**
     * Boxed, like isEnabled, so null stands for unset and must be checked before unboxing.
     */
    protected Boolean isChecked;

    protected Boolean isEnabled;

    protected Function1 onPrimaryClick;

    protected Function1 onSecondaryClick;

    public final TextView timeText;

    public final TextView titleText;

    /**
     * Argument order (timeText, leftImage, rightImage, actionButton, titleText) differs from the
     * field order and must be followed by callers.
     */
    protected RoutineItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView timeText, ShapeableImageView leftImage,
                                  ShapeableImageView rightImage, ImageButton actionButton,
                                  TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeText = timeText;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

}
