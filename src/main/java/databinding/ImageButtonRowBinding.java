/*
 * Binds a LinearLayout row holding a MaterialButton and an ImageView, and exposes one variable: an
 * OnClickListener with id 106. setOnClick stores the listener in the inherited mOnClick, sets bit
 * 0x1, notifies observers and requests a rebind. executeBindings attaches the listener to the
 * button whenever bit 0x1 or the full-rebind bit 0x2 is set.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageButtonRowBinding extends KnockImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The image has an id entry for slot 2, so mapBindings looks it up by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.hallow.android.R.id.image, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rowLayout;

    public ImageButtonRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0, the button at 1 and the image at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.rowLayout = (android.widget.LinearLayout) bindings[0];
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Because the mask 0x3 in executeBindings includes it,
                // the first pass sets the listener even if setOnClick never ran, in which case it
                // sets null.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false, so the caller learns the variable does not belong to this
        // layout.
        if (106 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(106) tells observers registered for this id; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(106);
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
        android.view.View.OnClickListener onClick = mOnClick;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener removes whatever listener the button had before.
            this.actionButton.setOnClickListener(onClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
