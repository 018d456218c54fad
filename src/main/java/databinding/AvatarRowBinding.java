/*
 * Binds a layout that has no variables. The constructor maps the root and six image views out of
 * the inflated tree, clears their binding tags and requests one rebind. Only invalidateAll sets
 * the single dirty bit 0x1, so executeBindings does its work on that first pass or after a later
 * full invalidation. On that pass it reads the medium_corner_radius dimension for each of five
 * images and passes it to ViewUtils.setAlphaValue.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import adapters.ViewUtils;

public class AvatarRowBinding extends ImageGridBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll call then narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // The divider is found through this id table rather than a binding tag, so it lands in
        // slot 6 of the mapped array.
        viewsWithIds.put(R.id.divider, 6);
    }

    public AvatarRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots: index 0 is the root, 1 to 5 are the tagged images, and 6 is the divider
        // from viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7,
                includes, viewsWithIds));
    }
    private AvatarRowBinding(DataBindingComponent bindingComponent, View view, Object[] _bindings) {
        // The casts follow the superclass parameter order, not slot order, so each argument names
        // its slot explicitly.
        super(bindingComponent, view, 0
                , (ImageView) _bindings[6]
                , (ImageView) _bindings[2]
                , (ImageView) _bindings[3]
                , (ImageView) _bindings[4]
                , (ImageView) _bindings[5]
                , (ImageView) _bindings[1]
        );
        // Clears the tags that mapBindings read from the tagged views; the divider, which was
        // found by id, is not cleared here.
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);
        this.imageFive.setTag(null);
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.imageSix.setTag(null);
        setRootTag(view);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled but stores nothing; no method here reads a
        // variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // getDimension returns pixels for the current display density, so the same resource
            // gives a different float on different screens.
            ViewUtils.setAlphaValue(this.imageTwo, this.imageTwo.getResources().getDimension(R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.imageThree, this.imageThree.getResources().getDimension(R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.imageFour, this.imageFour.getResources().getDimension(R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.imageFive, this.imageFive.getResources().getDimension(R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.imageSix, this.imageSix.getResources().getDimension(R.dimen.medium_corner_radius));
        }
    }
}
