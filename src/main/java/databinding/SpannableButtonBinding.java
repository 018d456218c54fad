/*
 * Binds a LinearLayout row holding one MaterialButton to two variables: a Spannable label with id
 * 16 and an OnClickListener with id 98. setText and setOnClick store into inherited fields, set
 * bits 0x2 and 0x1, notify and request a rebind. executeBindings applies the text under mask 0x6
 * and the listener under mask 0x5. Each mask includes the full-rebind bit 0x4, so a change to one
 * variable leaves the other property untouched.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SpannableButtonBinding extends MaterialButtonSpannableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rowLayout;

    public SpannableButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout at 0 and the button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SpannableButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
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
                // 0x4 is in both masks, so the first pass sets text and listener even if neither
                // setter has run.
                mDirtyFlags = 0x4L;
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
        // Ids other than 98 and 16 return false. A variable of the wrong type throws
        // ClassCastException at the cast.
        if (98 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (16 == variableId) {
            setText((android.text.Spannable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(@Nullable android.text.Spannable Text) {
        // Stored in the inherited mText under bit 0x2.
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // Stored in the inherited mOnClick under bit 0x1.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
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
        // Both fields are read once, so this pass works on one consistent pair of values.
        android.text.Spannable text = mText;

        // For example, if only setOnClick ran, dirtyFlags is 0x1, so 0x1 & 0x6 is 0 and the text
        // is skipped, while 0x1 & 0x5 is nonzero and the listener is set.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, text);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null listener removes any listener the button already had.
            this.actionButton.setOnClickListener(onClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
