package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for a shapeable icon image with icon, title and subtitle variables.
 */
public abstract class ShapedImageTitleBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView iconImage;
    @Bindable
    protected String subtitle;
    @Bindable
    protected String title;
    /**
     * Boxed, so it can be null when no icon resource is given.
     */
    @Bindable
    protected Integer iconResource;

    protected ShapedImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView iconImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }

}
