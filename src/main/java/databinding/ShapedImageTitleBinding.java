package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for a shapeable image with url, title and placeholder variables.
 */
public abstract class ShapedImageTitleBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView image;
    @Bindable
    protected String imageUrl;
    @Bindable
    protected String title;
    /**
     * Boxed, so it can be null when no placeholder resource is given.
     */
    @Bindable
    protected Integer placeholderRes;

    protected ShapedImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

}
