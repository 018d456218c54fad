/*
 * Abstract data-binding base for two ShapeableImageViews, with ten variables that cover text, an
 * image resource, a tint, a size, two flags and a click listener for each image. Every variable is
 * boxed or a reference, so each starts null. This class declares no setters, so any code that uses
 * them must treat null as unset.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeableImagePairBinding extends ViewDataBinding {
    public final ShapeableImageView firstImage;

    public final ShapeableImageView secondImage;

    protected String mTitle;

    protected Integer mImageRes;

    protected Boolean mEnabledFlag;

    protected Boolean mVisibleFlag;

    protected Integer mTint;

    protected String mSubtitle;

    protected View.OnClickListener mOnFirstClick;

    protected Integer mSize;

    protected String mLabel;

    protected View.OnClickListener mOnSecondClick;

    protected ShapeableImagePairBinding(Object bindingComponent, View root,
            int localFieldCount, ShapeableImageView firstImage, ShapeableImageView secondImage) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
