/*
 * Binds the add-routine-session row: a click-listener variable drives the root layout's click
 * handler, and a full rebind sets the avatar to the plus drawable. setClickListener and
 * invalidateAll set bits in mDirtyFlags under the instance lock, then request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them and applies only the parts
 * they mark.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import com.google.android.material.imageview.ShapeableImageView;

public class AddRoutineSessionLayoutBinding extends ShapeImageBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots in the bindings array that mapBindings fills. The layout includes no
     * other layouts, so sIncludes stays null.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slot 1 the avatar, which has no id entry here; remove_image lands
        // in slot 2 and title in slot 3.
        sViewsWithIds.put(R.id.remove_image, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public AddRoutineSessionLayoutBinding(DataBindingComponent bindingComponent,
            View root) {
        // 4 is the size of the bindings array, one slot for each mapped view (indices 0 to 3).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AddRoutineSessionLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            , (ImageButton) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the view tags on the avatar and the root once mapBindings has located those
        // views.
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings both loads the avatar drawable and attaches
        // the listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x2 alone already makes executeBindings redo both blocks,
            // because the listener block tests 0x3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 152 is the same id that setClickListener reports to notifyPropertyChanged. Any other id
        // leaves the binding untouched and returns false.
        if (152 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass reattaches the listener without reloading the
            // drawable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observed field exists whose change
        // could call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears in one locked step. A setter that runs after this point leaves its bit
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        android.graphics.drawable.Drawable java_util_ArrayList_drawableSrc_0 = null;
        // bit 0x1 marks a new click listener, bit 0x2 a full rebind
        if ((dirtyFlags & 0x2L) != 0) {

            com.google.android.material.imageview.ShapeableImageView viewbinding_viewGroupFor_avatarImage = this.avatarImage;
            java_util_ArrayList_drawableSrc_0 = androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarImage.getContext(), app.hallow.android.R.drawable.ic_plus);

            adapters.ImageViewExtensionsKt.loadImageUri(viewbinding_viewGroupFor_avatarImage, null, java_util_ArrayList_drawableSrc_0);
        }
        // Example: after only setClickListener, dirtyFlags is 0x1, so this block runs and the
        // drawable block does not. After invalidateAll it is 0x2, and both blocks run. A null
        // listener is passed through as it is.
        if ((dirtyFlags & 0x3L) != 0) {

            rootLayout.setOnClickListener(clickListener);
        }
    }
}
