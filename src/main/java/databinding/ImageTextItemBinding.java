/*
 * Binds a ConstraintLayout root, a title TextView and two ShapeableImageViews to ten variables.
 * Each setter stores its value into an inherited field, sets one dirty bit, notifies by variable
 * id and requests a rebind. executeBindings unboxes only the values whose bits are set, then
 * applies each view property whose mask includes a changed bit or the full-rebind bit 0x400. For
 * each image it applies a fade visibility, a content description, an image resource, and a click
 * listener whose clickable flag comes from that image's Boolean. The root gets a background color
 * and the title gets text.
 */
package databinding;

import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageTextItemBinding extends ShapeableImagePairBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * One bit per setter (0x1 to 0x200), plus 0x400 for a full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;

    public ImageTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the title at 1, and the two images at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            );
        this.firstImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.secondImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x400, so this value makes the
                // next pass apply every property.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each branch casts to the setter's type, so a variable of the wrong type throws
        // ClassCastException here.
        if (209 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (84 == variableId) {
            setContentDescription((String) variable);
        }
        else if (85 == variableId) {
            setPaddingValue((Integer) variable);
        }
        else if (8 == variableId) {
            setMaxWidth((Integer) variable);
        }
        else if (213 == variableId) {
            setImageSize((Integer) variable);
        }
        else if (202 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (86 == variableId) {
            setOnImageClick((android.view.View.OnClickListener) variable);
        }
        else if (214 == variableId) {
            setOnSecondaryClick((android.view.View.OnClickListener) variable);
        }
        else if (222 == variableId) {
            setTitle((String) variable);
        }
        else if (212 == variableId) {
            setSecondaryContentDescription((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMaxWidth(@Nullable Integer MaxWidth) {
        // Stored in mImageRes under bit 0x8. executeBindings turns it into the root's background
        // through convertColorToDrawable.
        this.mImageRes = MaxWidth;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setContentDescription(@Nullable String ContentDescription) {
        // Stored in mLabel under bit 0x2, which becomes the first image's content description.
        this.mLabel = ContentDescription;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    public void setPaddingValue(@Nullable Integer PaddingValue) {
        // Stored in mSize under bit 0x4. It is unboxed and passed to setImageResourceIfValid for
        // the first image.
        this.mSize = PaddingValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setOnImageClick(@Nullable android.view.View.OnClickListener OnImageClick) {
        // Stored in mOnSecondClick under bit 0x40 and attached to the first image. The clickable
        // flag for that image comes from mVisibleFlag.
        this.mOnSecondClick = OnImageClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    public void setSelected(@Nullable Boolean Selected) {
        // Stored in mVisibleFlag under bit 0x20. It drives both the first image's fade visibility
        // and whether that image is clickable.
        this.mVisibleFlag = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }
    public void setVisible(@Nullable Boolean Visible) {
        // Stored in mEnabledFlag under bit 0x1. It drives the second image's fade visibility and
        // whether that image is clickable.
        this.mEnabledFlag = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
    public void setSecondaryContentDescription(@Nullable String SecondaryContentDescription) {
        // Stored in mSubtitle under bit 0x200, which becomes the second image's content
        // description.
        this.mSubtitle = SecondaryContentDescription;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(212);
        super.requestRebind();
    }
    public void setImageSize(@Nullable Integer ImageSize) {
        // Stored in mTint under bit 0x10. It is unboxed and passed as the second image's resource.
        this.mTint = ImageSize;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }
    public void setOnSecondaryClick(@Nullable android.view.View.OnClickListener OnSecondaryClick) {
        // Stored in mOnFirstClick under bit 0x80 and attached to the second image.
        this.mOnFirstClick = OnSecondaryClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        // Stored in mTitle under bit 0x100, which becomes the title text.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Boolean enabledFlag = mEnabledFlag;
        // These primitive defaults are read only under the same masks that fill them, so a value
        // is never used without first being unboxed in this pass.
        boolean enabledFlagJavaLangBooleanFalse = false;
        java.lang.String label = mLabel;
        java.lang.Integer size = mSize;
        int sizeInt = 0;
        java.lang.Integer imageRes = mImageRes;
        java.lang.Integer tint = mTint;
        int tintInt = 0;
        java.lang.Boolean visibleFlag = mVisibleFlag;
        boolean visibleFlagJavaLangBooleanFalse = false;
        android.view.View.OnClickListener onSecondClick = mOnSecondClick;
        android.view.View.OnClickListener onFirstClick = mOnFirstClick;
        java.lang.String title = mTitle;
        java.lang.String subtitle = mSubtitle;

        // 0x481 covers bit 0x1, bit 0x80 and 0x400. enabledFlag feeds both the fade (0x401) and
        // the click adapter (0x481), so it is unboxed whenever either could run. A null Boolean
        // unboxes to false.
        if ((dirtyFlags & 0x481L) != 0) {
            // read safeUnbox(enabledFlag)
            enabledFlagJavaLangBooleanFalse = ViewDataBinding.safeUnbox(enabledFlag);
        }
        // A null mSize unboxes to 0, and 0 is what setImageResourceIfValid receives.
        if ((dirtyFlags & 0x404L) != 0) {
            // read safeUnbox(size)
            sizeInt = ViewDataBinding.safeUnbox(size);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            // read safeUnbox(tint)
            tintInt = ViewDataBinding.safeUnbox(tint);
        }
        // 0x460 is bit 0x20, bit 0x40 and 0x400, the union of the fade mask and the click mask for
        // the first image.
        if ((dirtyFlags & 0x460L) != 0) {
            // read safeUnbox(visibleFlag)
            visibleFlagJavaLangBooleanFalse = ViewDataBinding.safeUnbox(visibleFlag);
        }

        if ((dirtyFlags & 0x420L) != 0) {
            ViewUtils.setFadeVisible(this.firstImage, visibleFlagJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // The content description is applied only when getBuildSdkInt reports 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.firstImage.setContentDescription(label);
            }
        }
        if ((dirtyFlags & 0x404L) != 0) {
            ImageViewExtensionsKt.setImageResourceIfValid(this.firstImage, sizeInt);
        }
        if ((dirtyFlags & 0x460L) != 0) {
            // The adapter sets the listener and then the clickable flag. For example, selected
            // left null unboxes to false, so the image is not clickable even with a listener.
            ViewBindingAdapter.setOnClick(this.firstImage, onSecondClick, visibleFlagJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            // A null color unboxes to 0 before it reaches convertColorToDrawable.
            ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(imageRes)));
        }
        // 0x500 is bit 0x100 (title) plus the full-rebind bit.
        if ((dirtyFlags & 0x500L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            ViewUtils.setFadeVisible(this.secondImage, enabledFlagJavaLangBooleanFalse);
        }
        // 0x600 is bit 0x200 (secondary content description) plus the full-rebind bit.
        if ((dirtyFlags & 0x600L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.secondImage.setContentDescription(subtitle);
            }
        }
        if ((dirtyFlags & 0x410L) != 0) {
            ImageViewExtensionsKt.setImageResourceIfValid(this.secondImage, tintInt);
        }
        // The second image mirrors the first image's click step, using mOnFirstClick and
        // enabledFlag.
        if ((dirtyFlags & 0x481L) != 0) {
            ViewBindingAdapter.setOnClick(this.secondImage, onFirstClick, enabledFlagJavaLangBooleanFalse);
        }
    }
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): contentDescription
        flag 2 (0x4L): paddingValue
        flag 3 (0x8L): maxWidth
        flag 4 (0x10L): imageSize
        flag 5 (0x20L): selected
        flag 6 (0x40L): onImageClick
        flag 7 (0x80L): onSecondaryClick
        flag 8 (0x100L): title
        flag 9 (0x200L): secondaryContentDescription
        flag 10 (0x400L): null
    flag mapping end*/
}
