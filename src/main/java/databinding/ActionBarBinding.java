/*
 * Binds five variables onto an action bar layout made of a root ConstraintLayout, a title TextView
 * and two ImageButtons. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes only the
 * affected values to the views. The bits are 0x1 selected, 0x2 clickListener, 0x4
 * buttonClickListener, 0x8 enabled and 0x10 title, and invalidateAll sets 0x20 to mean everything.
 * setVariable routes a numeric variable id to the matching setter.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.ViewUtils;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActionBarBinding extends ImageButtonTextBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout rootLayout;

    public ActionBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array that the private constructor reads by index: slot 0
        // is the root layout, slots 1 and 3 are the image buttons and slot 2 is the title text.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            );
        // Each mapped view's tag is cleared once the view has been found, and the root is then
        // tagged with this binding.
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x20, so the first pass applies
        // every binding.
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
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unmatched id falls through to false, so the caller can tell this binding does not
        // hold that variable; a value of the wrong type fails its cast.
        if (74 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (143 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (148 == variableId) {
            setButtonClickListener((View.OnClickListener) variable);
        }
        else if (70 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (222 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    // Methods
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked block means a setter that runs during this pass
            // leaves its bit set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = this.selected;
        View.OnClickListener clickListener = this.clickListener;
        View.OnClickListener buttonClickListener = this.buttonClickListener;
        Boolean enabled = this.enabled;
        String title = this.title;
        boolean enabledValue = false;
        boolean selectedValue = false;
        // safeUnbox turns a null Boolean into false, so unset selected and enabled values bind as
        // false.
        if ((dirtyFlags & 0x21L) != 0) {
            selectedValue = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        }
        // 0x2a covers enabled, clickListener and a full rebind, because the root's click binding
        // takes both the listener and the enabled value. Example: setEnabled sets 0x8, and 0x8 &
        // 0x2a and 0x8 & 0x28 are both non-zero. The root click binding and the secondary button's
        // enabled state rerun, while the selected, button listener and title steps are skipped.
        if ((dirtyFlags & 0x2aL) != 0) {
            enabledValue = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewUtils.setSelectedState(this.actionButton, selectedValue);
            ViewUtils.setSelectedState(this.secondaryButton, selectedValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.actionButton.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewBindingAdapter.setOnClick(this.rootLayout, clickListener, enabledValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ViewUtils.setEnabledState(this.secondaryButton, enabledValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
