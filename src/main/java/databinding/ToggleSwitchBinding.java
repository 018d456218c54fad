/*
 * Binds a settings row made of an icon image, two text views and a SwitchMaterial. The iconRes
 * value is unboxed and loaded as a drawable from the root's context. The title goes to labelView,
 * the description to titleView, and checked sets the switch. A CheckedChangeListener created with
 * this binding as its handler is attached on the full rebind, and onChecked hands the new state to
 * the toggle action read at that moment. Dirty bits are 0x1 icon, 0x2 toggle action, 0x4 title,
 * 0x8 checked, 0x10 description and 0x20 full rebind.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import listeners.CheckedChangeListener;

public class ToggleSwitchBinding extends SwitchRowBinding3 implements CheckedChangeListener.Handler2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout container;
    /**
     * Slot 3 of the mapped views is kept here rather than in the base class, and executeBindings
     * fills it with the description.
     */
    @NonNull
    private final TextView titleView;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mboundView0androidWidgetCompoundButtonOnCheckedChangeListener;
    private long mDirtyFlags = -1;

    public ToggleSwitchBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: container 0, image 1, label 2, this class's titleView 3
        // and the switch 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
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
            // 0x20 alone is enough, since every view mask tested in executeBindings includes it.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, and values of the wrong type fail the cast.
        if (58 == variableId) {
            setIconRes((java.lang.Integer) variable);
        }
        else if (102 == variableId) {
            setOnToggleAction((Function1) variable);
        }
        else if (228 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (65 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDescription(@Nullable java.lang.String description) {
        // Stored in subtitle and shown in titleView, not in labelView.
        this.subtitle = description;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public void setIconRes(@Nullable java.lang.Integer iconRes) {
        this.iconRes = iconRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setChecked(@Nullable java.lang.Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public void setOnToggleAction(@Nullable Function1 onToggleAction) {
        this.onCheckedChange = onToggleAction;
        synchronized(this) {
            // Bit 0x2 is in no view mask, because onChecked reads the action only when the switch
            // changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public final void onChecked(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        Function1 onCheckedChange = this.onCheckedChange;
        if (onCheckedChange != null) {
            // Passes the new checked state, boxed, to the action and ignores the returned Unit. A
            // null action does nothing.
            Unit result = (Unit) onCheckedChange.invoke(callbackArg_1);
        }
    }

    public void setTitle(@Nullable java.lang.String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer iconRes = this.iconRes;
        Drawable iconResDrawable = null;
        java.lang.String title = this.title;
        java.lang.Boolean checked = this.checked;
        int androidxDatabindingViewDataBindingSafeUnboxIconRes = 0;
        java.lang.String description = this.subtitle;
        boolean androidxDatabindingViewDataBindingSafeUnboxChecked = false;

        // 0x21 means the icon changed or a full rebind is running. A null iconRes unboxes to 0
        // before the drawable lookup.
        if ((dirtyFlags & 0x21L) != 0) {
            // read safeUnbox(iconRes)
            androidxDatabindingViewDataBindingSafeUnboxIconRes = androidx.databinding.ViewDataBinding.safeUnbox(iconRes);

            iconResDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), androidxDatabindingViewDataBindingSafeUnboxIconRes);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                // A null checked unboxes to false, so the switch is set off.
                androidxDatabindingViewDataBindingSafeUnboxChecked = androidx.databinding.ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, iconResDrawable);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // titleView shows the description, while labelView below shows the title.
            TextViewBindingAdapter.setText(this.titleView, description);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, title);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // On the first pass the switch state is set here, before the listener is attached
            // below.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, androidxDatabindingViewDataBindingSafeUnboxChecked);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full rebind and reused afterwards.
            ViewUtils.setCheckedChangeListener(this.toggleSwitch, mboundView0androidWidgetCompoundButtonOnCheckedChangeListener);
        }
    }

    private ToggleSwitchBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            , (ShapeableImageView) bindings[1]
            , (TextView) bindings[2]
            , (SwitchMaterial) bindings[4]
        );
        this.imageView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.labelView.setTag(null);
        this.toggleSwitch.setTag(null);
        setRootTag(_root);
        // listeners
        this.mboundView0androidWidgetCompoundButtonOnCheckedChangeListener = new CheckedChangeListener(this, 1);
        invalidateAll();
    }

}
