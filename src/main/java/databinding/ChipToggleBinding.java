/*
 * Binds one Chip to four variables: a label, a checked state, an icon flag and a toggle callback,
 * all stored in inherited fields. Each setter records a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the chip
 * properties whose inputs changed. A click goes through ClickListener to onClicked, which calls
 * the toggle callback with the negation of the stored checked value rather than reading the chip.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.chip.Chip;

import adapters.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import listeners.ClickListener;

public class ChipToggleBinding extends ToggleStateBinding implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    @NonNull
    private final Chip iconChip;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // One bit per bound variable; 0x10 requests a full rebind.
    private long mDirtyFlags = -1L;

    public ChipToggleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ChipToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.iconChip = (Chip) bindings[0];
        this.iconChip.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Dispatches by variable id to the matching setter. An unknown id returns false and leaves
     * state unchanged, and a value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (76 == variableId) {
            setHasIcon((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setOnToggle((Function1) variable);
        }
        else if (65 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (222 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the callback and marks bit 0x2, which no mask in executeBindings tests. No view
     * changes, and onClicked picks up the new callback at the next click.
     */
    public void setOnToggle(@Nullable Function1 OnToggle) {
        this.listener = OnToggle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Stores into isEnabled. Bit 0x4 drives both the chip's checked state and its clickability.
     */
    public void setChecked(@Nullable Boolean Checked) {
        this.isEnabled = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Stores into isVisible. Bit 0x1 drives icon visibility and clickability.
     */
    public void setHasIcon(@Nullable Boolean HasIcon) {
        this.isVisible = HasIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public final void onClicked(int flag, android.view.View viewArg){
        Function1 listener = this.listener;
        java.lang.Boolean checked = this.isEnabled;
        Unit listenerInvokeViewNotChecked = null;
        boolean notChecked = false;
        if(listener != null) {
            // safeUnbox turns a null checked value into false, so with nothing set the callback
            // receives true.
            notChecked= !ViewDataBinding.safeUnbox(checked);

            listenerInvokeViewNotChecked = (Unit) listener.invoke(notChecked);
        }
    }

    public void setLabel(@Nullable String Label) {
        this.title = Label;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed under the lock, so a setter running during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasIcon = this.isVisible;
        java.lang.Boolean checked = this.isEnabled;
        java.lang.String label = this.title;
        boolean hasIconBoolean = false;
        boolean notHasIcon = false;
        boolean checkedBoolean = false;
        boolean checkedDiffersFromHasIcon = false;
        boolean clickable = false;
        boolean hasIconBoolean2 = false;

        // Mask 0x15 covers hasIcon, checked and a full rebind, the three inputs of clickability.
        // Bit 0x40 (no icon) or 0x20 (icon) is then added to record which branch applies.
        if ((dirtyFlags & 0x15L) != 0) {
            hasIconBoolean = ViewDataBinding.safeUnbox(hasIcon);
            notHasIcon = !hasIconBoolean;
            if((dirtyFlags & 0x15L) != 0) {
                if(notHasIcon) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // The value later passed to setChipIconVisible is the negation of hasIcon. A null or
            // false hasIcon makes the icon visible, and true hides it.
            hasIconBoolean2 = (dirtyFlags & 0x11L) != 0 ? ViewDataBinding.safeUnbox(notHasIcon) : false;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            checkedBoolean = ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only reached when hasIcon is true (bit 0x20). The boxed values are compared with !=,
            // so with the canonical Boolean constants, checked false or null gives clickable true
            // and checked true gives false.
            checkedDiffersFromHasIcon = checked != hasIcon;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Without an icon the chip is always clickable
            clickable = notHasIcon ? true : checkedDiffersFromHasIcon;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewUtils.setChipChecked(this.iconChip, checkedBoolean);
        }
        // Example: setLabel alone leaves 0x8, which matches only mask 0x18, so only the text is
        // rewritten.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.iconChip, label);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.iconChip.setChipIconVisible(hasIconBoolean2);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Passes the listener together with the computed clickable flag. For example, hasIcon
            // true and checked true yield false.
            ViewBindingAdapter.setOnClick(this.iconChip, clickListener, clickable);
        }
    }
}
