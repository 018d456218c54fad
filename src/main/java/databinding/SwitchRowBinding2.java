/*
 * Binds a row with a text label and a switch. setLabel, setChecked and setOnCheckedChange store
 * into the parent's fields, set a dirty bit and request a rebind. executeBindings then pushes only
 * the label or checked state that changed into the views. The switch's listener is attached on a
 * full refresh and forwards each checked change to whatever function is stored at that moment, so
 * replacing the function needs no new listener.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import adapters.ViewUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.switchmaterial.SwitchMaterial;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.CheckedChangeListener;

public class SwitchRowBinding2 extends SwitchRowBinding implements CheckedChangeListener.Handler2 {

    /**
     * No included layouts are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Bits: 2 is the change function, 4 the label, 8 the checked state and 16 a full refresh.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private long dirtyFlags;

    public SwitchRowBinding2(DataBindingComponent component, View root) {
        // 3 is the array size: slot 0 holds the root, slot 1 the label and slot 2 the switch.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private SwitchRowBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed.
        super(component, root, 0, (TextView) bindings[1], (SwitchMaterial) bindings[2]);
        // -1 marks everything dirty until invalidateAll narrows it to 16.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.switchView.setTag((Object) null);
        setRootTag(root);
        // 1 is the index passed back to onChecked.
        this.checkedChangeListener = new CheckedChangeListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 appears in both masks in executeBindings, so a full pass rewrites the label, the
            // checked state and the listener.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 58, 102, 228 and 65 map to position, change function, label and checked; any other
        // id returns false. A variable of the wrong type fails its cast with ClassCastException.
        if (58 == variableId) {
            this.setPosition((Integer)variable);
        } else if (102 == variableId) {
            this.setOnCheckedChange((Function1)variable);
        } else if (228 == variableId) {
            this.setLabel((String)variable);
        } else if (65 == variableId) {
            this.setChecked((Boolean)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setPosition(Integer Position) {
        // Stores the position in mCount only; no dirty bit is set and no rebind is requested.
        this.mCount = Position;
    }

    public void setChecked(Boolean Checked) {
        // Sets bit 8, so the next pass reapplies the checked state.
        this.mChecked = Checked;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    public void setOnCheckedChange(Function1 CheckedChange) {
        // Sets bit 2, which is in neither mask. The new function takes effect because onChecked
        // reads the field on each change.
        this.mCheckedChangeListener = CheckedChange;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(102);
        super.requestRebind();
    }

    public void setLabel(String Label) {
        // Sets bit 4, so the next pass rewrites the label.
        this.mLabel = Label;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    public final void onChecked(int index, CompoundButton compoundButton, boolean checked) {
        Function1 checkedChange = this.mCheckedChangeListener;
        if (checkedChange != null) {
            // checked is boxed for the Kotlin function; with no function stored the change is
            // ignored, and the result is discarded.
            Unit result = (Unit) checkedChange.invoke(checked);
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String label = this.mLabel;
        Boolean checked = this.mChecked;
        // 20 = 16 | 4 selects label updates and 24 = 16 | 8 selects checked updates.
        long flag1Mask = 20L & dirtyFlags;
        long flag2Mask = 24L & dirtyFlags;
        boolean boolChecked = false;
        if (flag2Mask != 0L) {
            // A null checked value unboxes to false, which leaves the switch off.
            boolChecked = ViewDataBinding.safeUnbox(checked);
        }

        if (flag1Mask != 0L) {
            TextViewBindingAdapter.setText(this.titleView, label);
        }

        if (flag2Mask != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, boolChecked);
        }

        if ((dirtyFlags & 16L) != 0L) {
            // The listener is attached only on a full refresh, not on every pass.
            ViewUtils.setCheckedChangeListener(this.switchView, this.checkedChangeListener);
        }

    }

    static {
        sIncludes = null;
        // No id table is used, so all views are located through the layout's binding tags.
        sViewsWithIds = null;
    }
}
