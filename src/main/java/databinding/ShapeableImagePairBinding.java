package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Two shapeable images driven by ten bound variables, including two click listeners. Every
 * variable starts null.
 */
public abstract class ShapeableImagePairBinding extends ViewDataBinding {
    public final ShapeableImageView firstImage;

    public final ShapeableImageView secondImage;

    protected String title;

    protected Integer imageRes;

    protected Boolean enabledFlag;

    protected Boolean visibleFlag;

    protected Integer tint;

    protected String subtitle;

    protected View.OnClickListener onFirstClick;

    protected Integer size;

    protected String label;

    protected View.OnClickListener onSecondClick;

    protected ShapeableImagePairBinding(Object bindingComponent, View root,
            int localFieldCount, ShapeableImageView firstImage, ShapeableImageView secondImage) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
