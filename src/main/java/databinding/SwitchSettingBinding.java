/*
 * Binds a title, description, enabled state, checked state and toggle callback onto a switch
 * settings row. Each setter stores its value in an inherited field, sets its own bit, notifies
 * observers and requests a rebind. executeBindings takes and clears the bits under the lock and
 * updates only the matching views, with 0x20 meaning a full rebind. Clicks on the row and on the
 * subtitle both go through ClickListener into onClicked, which calls onToggle; no listener is
 * attached to the switch here.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listeners.ClickListener;
import adapters.ViewUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class SwitchSettingBinding extends SwitchItemBinding implements ClickListener.Handler2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found by its binding tag across the five slots, none by id
     * alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    private final View rowView;
    private final View.OnClickListener rowClickListener;
    private final View.OnClickListener subtitleClickListener;
    /**
     * -1 until the constructor's invalidateAll sets it to 0x20.
     */
    private long mDirtyFlags = -1;

    public SwitchSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id routes to one typed setter; a value of the wrong type throws ClassCastException
        // at the cast, and unmatched ids return false.
        boolean variableSet = true;
        if (230 == variableId) {
            setTitle((SpannableStringBuilder) variable);
        }
        else if (196 == variableId) {
            setEnabledState((Boolean) variable);
        }
        else if (228 == variableId) {
            setDescription((SpannableStringBuilder) variable);
        }
        else if (65 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (103 == variableId) {
            setOnToggle((Function0<Unit>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChecked(Boolean checked) {
        // checked is kept in the enabled field; its bit 0x08 updates the switch under mask 0x28.
        this.enabled = checked;
        synchronized (this) {
            this.mDirtyFlags |= 0x08L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public void setOnToggle(Function0<Unit> onToggle) {
        // onClicked reads this field when a click arrives, so the new callback applies to the
        // listeners already attached.
        this.onToggle = onToggle;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    public void setEnabledState(Boolean enabledState) {
        // enabledState is kept in the checked field; its bit 0x02 controls whether the subtitle,
        // row and switch are shown, under mask 0x22.
        this.checked = enabledState;
        synchronized (this) {
            this.mDirtyFlags |= 0x02L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, View callbackArg_0) {
        // Source 1 is the subtitle listener and 2 the row listener; both run the same onToggle, a
        // null callback ignores the click, and any other id does nothing.
        switch (sourceId) {
            case 1: {
                Function0<Unit> onToggle = this.onToggle;

                if (onToggle != null) {
                    onToggle.invoke();
                }
                break;
            }
            case 2: {
                Function0<Unit> onToggle2 = this.onToggle;

                if (onToggle2 != null) {
                    onToggle2.invoke();
                }
                break;
            }
        }
    }

    public void setDescription(SpannableStringBuilder description) {
        // description goes into the titleText field and is shown in titleView under mask 0x24.
        this.titleText = description;
        synchronized (this) {
            this.mDirtyFlags |= 0x04L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    public void setTitle(SpannableStringBuilder title) {
        // title goes into the subtitleText field and is shown in subtitleView under mask 0x21.
        this.subtitleText = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x01L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset share one lock, so a concurrent setter either lands in this pass or
        // marks the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SpannableStringBuilder subtitleText = this.subtitleText;
        Boolean selected = this.checked;
        SpannableStringBuilder titleText = this.titleText;
        Boolean checked = this.enabled;
        boolean isChecked = false;
        boolean gone = false;

        // gone is the negation of enabledState, with null read as false: setEnabledState(null) or
        // setEnabledState(false) gives gone true, while setEnabledState(true) gives false.
        if ((dirtyFlags & 0x22L) != 0) {
            gone = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(selected));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // A null checked value reads as unchecked.
            isChecked = ViewDataBinding.safeUnbox(checked);
        }

        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // All three views share one flag, so they always hide and show together.
            ViewUtils.setGoneIf(this.subtitleView, gone);
            ViewUtils.setGoneIf(this.rowView, gone);
            ViewUtils.setGoneIf(this.toggle, gone);
        }
        // Listeners are attached only on a full rebind because they never change; the current
        // onToggle is looked up at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.subtitleView.setOnClickListener(this.subtitleClickListener);
            this.rowView.setOnClickListener(this.rowClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Runs only when the checked value changed or a full rebind is pending, so a title
            // change alone leaves the switch state as it is.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, isChecked);
        }
    }

    private SwitchSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the switch, passed to the superclass as toggle; slots 0, 1, 2 and 4 stay in
        // the private fields below.
        super(bindingComponent, root, 0
                , (SwitchMaterial) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.rowView = (View) bindings[4];
        this.rowView.setTag(null);
        this.toggle.setTag(null);
        this.setRootTag(root);
        // Ids 2 and 1 are the sourceId values onClicked switches on; both listeners exist before
        // invalidateAll, so the first full bind attaches them.
        this.rowClickListener = new ClickListener(this, 2);
        this.subtitleClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }
}
