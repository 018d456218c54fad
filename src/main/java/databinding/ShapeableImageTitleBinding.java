/*
 * Binds an item with a shaped image and a title, whose only variable is a click listener on the
 * root layout. The image and title are found by id and handed to AvatarItemBinding; the root is
 * found by binding tag. setClickListener raises bit 0x1 and invalidateAll sets 0x2.
 * executeBindings reattaches the listener whenever either bit is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public class ShapeableImageTitleBinding extends AvatarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The image goes to slot 1 and the title to slot 2. Slot 0 is the root, which gives
        // mapBindings its size of 3.
        viewsWithIds.put(app.hallow.android.R.id.image, 1);
        viewsWithIds.put(app.hallow.android.R.id.titleView, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ShapeableImageTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private ShapeableImageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShapeableImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the image and title are reached through their ids.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (104 == variableId) {
            setClickListener((View.OnClickListener) variableValue);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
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
        android.view.View.OnClickListener clickListener = this.clickListener;
        // 0x3 is the listener bit plus the full-rebind bit. A null listener is passed on too,
        // which removes any previous listener from the root.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
}
