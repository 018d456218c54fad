/*
 * Binds a row with two texts and a switch to a checked Boolean, two strings and a toggle callback.
 * Setters record a value and one dirty bit each, and executeBindings applies only the outputs that
 * changed. Clicks on the root go through a single ClickListener attached on a full rebind, which
 * calls onClicked, and onClicked runs whatever onToggle holds at that moment. In this binding the
 * switch is set only from the checked value.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listeners.ClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class SwitchRowBinding5 extends SwitchRowBinding4 implements ClickListener.Handler2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final OnClickListener clickListener;
    /**
     * Bits are 1 checked, 2 title, 4 subtitle, 8 toggle callback and 16 full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SwitchRowBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: root 0, secondaryText 1, primaryText 2 and toggleSwitch 3. All are
        // found by tags since sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SwitchRowBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (SwitchMaterial) bindings[3]);
        this.primaryText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryText.setTag(null);
        this.toggleSwitch.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear share the setters' lock, so bits set during this pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean switchChecked = this.switchChecked;
        String labelText = this.labelText;
        String hintText = this.hintText;
        long checkedDirty = 0x11L & dirtyFlags;
        // 0x11 is 16|1. A null checked value unboxes to false, which leaves the switch off.
        boolean isChecked = checkedDirty != 0L ? ViewDataBinding.safeUnbox(switchChecked) : false;
        long labelDirty = 0x12L & dirtyFlags;
        // 0x14 is 16|4, so the subtitle goes to primaryText. The title goes to secondaryText
        // below, under mask 0x12.
        if ((0x14L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.primaryText, hintText);
        }

        if ((dirtyFlags & 0x10L) != 0L) {
            // The listener is attached only on a full rebind. Bit 8 from setOnToggle needs no
            // pass, because onClicked reads onToggle at click time.
            this.rootLayout.setOnClickListener(this.clickListener);
        }

        if (labelDirty != 0L) {
            TextViewBindingAdapter.setText(this.secondaryText, labelText);
        }

        if (checkedDirty != 0L) {
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so rebinding the same value does not fire the switch's change listener.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, isChecked);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. A value of the wrong type for a known id throws at the cast.
        switch (variableId) {
            case 65:{
                this.setChecked((Boolean)variable);

                return true;
            }

            case 229:{
                this.setTitle((String)variable);

                return true;
            }

            case 36:{
                this.setSubtitle((String)variable);

                return true;
            }

            case 156:{
                this.setOnToggle((Function0<Unit>)variable);

                return true;
            }

            default:{
                return false;
            }
        }
    }

    public void setSubtitle(@Nullable String Subtitle) {
        this.hintText = Subtitle;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setChecked(@Nullable Boolean Checked) {
        this.switchChecked = Checked;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    public void setOnToggle(@Nullable Function0<Unit> OnToggle) {
        this.onToggle = OnToggle;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int position, View view) {
        Function0<Unit> onToggle = this.onToggle;
        // A null onToggle makes the row click do nothing.
        if (onToggle != null) {
            onToggle.invoke();
        }

    }

    public void setTitle(@Nullable String Title) {
        this.labelText = Title;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(229);
        super.requestRebind();
    }
}
