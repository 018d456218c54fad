/*
 * Declares an abstract binding that holds an avatar image, a menu button and a title view as final
 * fields assigned once in the constructor, plus a nullable click listener field for subclasses.
 * Subclasses supply setClickListener, and nothing in this class reads the listener.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AddRoutineSessionBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final TextView titleView;
    @Nullable
    protected View.OnClickListener mClickListener;

    protected AddRoutineSessionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView avatarImage
        , ImageButton menuButton
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.menuButton = menuButton;
        this.titleView = titleView;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
}
