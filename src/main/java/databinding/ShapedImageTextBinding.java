/*
 * Abstract binding base for a ShapeableImageView avatar with title and subtitle text views, plus
 * one bindable no-argument action callback that stays null until it is set. The constructor stores
 * the three view references after ViewDataBinding setup.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class ShapedImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    protected Function0<Unit> action;

    protected ShapedImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView avatarImage
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
