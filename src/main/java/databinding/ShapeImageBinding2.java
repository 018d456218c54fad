/*
 * Holds the three view references and the click listener variable of a routine session row; a
 * concrete subclass passes the inflated views to the constructor and implements setClickListener,
 * while getClickListener reads the stored field back and returns null until a listener is set.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base of the add_routine_session_layout binding (AddRoutineSessionLayoutBinding): the avatar
 * image, the remove button and the title, and the clickListener variable.
 */
public abstract class ShapeImageBinding2 extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ImageButton removeImage;

    @NonNull
    public final TextView title;

    /**
     * Protected so that the subclass setter can store the listener; getClickListener returns
     * whatever was last stored here.
     */
    @Nullable
    protected View.OnClickListener clickListener;

    protected ShapeImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeableImageView avatarImage, ImageButton removeImage, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.removeImage = removeImage;
        this.title = title;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
