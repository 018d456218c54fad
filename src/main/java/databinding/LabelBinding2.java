/*
 * Binds one string variable to the label text view inside a linear-layout root. setLabel stores
 * the string, sets bit 0x1 and requests a rebind. executeBindings copies it onto the view when
 * that bit or the full-rebind bit 0x2 is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LabelBinding2 extends TitleBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All ones until the constructor's invalidateAll sets 0x2, so the first pass writes the
     * current label, null included.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mContainer;
    private final TextView mLabelText;

    public LabelBinding2(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: slot 0 is the root container and slot 1 is the label text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private LabelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mLabelText = (TextView) bindings[1];
        this.mLabelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 222 is accepted; any other id returns false, and a non-String value fails on the
        // cast.
        boolean variableSet = true;
        if (222 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLabel(String Label) {
        this.title = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a setLabel made during this pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String value = this.title;
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.mLabelText, value);
        }
    }
}
