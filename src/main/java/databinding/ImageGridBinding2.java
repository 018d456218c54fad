/*
 * Binds a layout of twelve image views that has no variables. The constructor takes the views
 * mapped from the inflated tree, clears their tags and calls invalidateAll. The next
 * executeBindings reads a corner-radius dimension from each view's resources and passes it to
 * ViewUtils.setAlphaValue for that image. Only invalidateAll sets the single dirty bit 0x1, so
 * executeBindings does work only after such a call.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import adapters.ViewUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageGridBinding2 extends ImageGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 0x1, the only bit ever tested.
     */
    private long dirtyFlags = -1L;

    public ImageGridBinding2(DataBindingComponent bindingComponent, View root) {
        // The 13 slots are index 0 for the root ConstraintLayout and indexes 1 to 12 for the
        // images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ImageGridBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, image1 to image12, and each index equals
        // the number in the field's name.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the layout tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.image1.setTag(null);
        this.image10.setTag(null);
        this.image11.setTag(null);
        this.image12.setTag(null);
        this.image2.setTag(null);
        this.image3.setTag(null);
        this.image4.setTag(null);
        this.image5.setTag(null);
        this.image6.setTag(null);
        this.image7.setTag(null);
        this.image8.setTag(null);
        this.image9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and stores nothing. No dirty bit changes, so no rebind
        // follows.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Dimensions are read from each view's own Resources at bind time, not cached.
        if ((dirtyFlags & 0x1L) != 0) {
            // image1 gets the large radius, image3 and image6 the small one, and the other nine
            // images the medium one.
            ViewUtils.setAlphaValue(this.image1, this.image1.getResources().getDimension(app.hallow.android.R.dimen.large_corner_radius));
            ViewUtils.setAlphaValue(this.image10, this.image10.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.image11, this.image11.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.image12, this.image12.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.image2, this.image2.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.image3, this.image3.getResources().getDimension(app.hallow.android.R.dimen.small_corner_radius));
            ViewUtils.setAlphaValue(this.image4, this.image4.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.image5, this.image5.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.image6, this.image6.getResources().getDimension(app.hallow.android.R.dimen.small_corner_radius));
            ViewUtils.setAlphaValue(this.image7, this.image7.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.image8, this.image8.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.image9, this.image9.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
        }
    }
}
