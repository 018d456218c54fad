/*
 * Holds a shapeable avatar image and a name label, plus an image URL and an action callback as
 * bound values. Both values are null until assigned.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageBinding3 extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final TextView nameText;
    protected Function0<Unit> action;
    protected String imageUrl;

    protected ShapeImageBinding3(Object _bindingComponent, View _root, int _localFieldCount, ShapeableImageView avatarImage, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }
}
