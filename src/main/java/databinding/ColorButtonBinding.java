/*
 * Binds a single MaterialButton from six nullable variables. Each setter stores its value in one
 * parent field, ORs a distinct bit from 0x1 to 0x20 into mDirtyFlags, notifies the variable id and
 * requests a rebind, while invalidateAll sets bit 0x40. executeBindings takes and clears the flags
 * under the lock and resolves color resources through the root's context. It applies each button
 * property only when that property's mask matches; every mask includes 0x40, so a full pass
 * applies them all.
 */
package databinding;

import adapters.ContextUtilsKt;
import adapters.ViewUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ColorButtonBinding extends ButtonStateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no ids to map, mapBindings fills only slot 0 with the root layout and slot 1 with the
     * button.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bits 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 track iconRes, strokeColorRes, backgroundRes,
     * textColorRes, clickListener and text, in that order; 0x40 forces every step.
     */
    private long mDirtyFlags = -1L;
    public ColorButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ColorButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            );
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id. An unlisted id returns false, and a value of the wrong type
        // fails at the cast.
        boolean variableSet = true;
            if (224 == variableId) {
                setBackgroundColorRes((Integer) variable);
            }
            else if (24 == variableId) {
                setTintColorRes((Integer) variable);
            }
            else if (161 == variableId) {
                setIconColorRes((Integer) variable);
            }
            else if (38 == variableId) {
                setStrokeColorRes((Integer) variable);
            }
            else if (107 == variableId) {
                setOnClickListener((android.view.View.OnClickListener) variable);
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
         * Every setter takes the same steps: store the value, set its bit under the lock, notify
         * the variable id, then request a rebind, so executeBindings sees the new value and its
         * bit together.
         */
        public void setTintColorRes(@Nullable Integer ButtonStateViewModel) {
        this.strokeColorRes = ButtonStateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
        public void setStrokeColorRes(@Nullable Integer ButtonStateViewModel) {
        this.textColorRes = ButtonStateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
        public void setOnClickListener(@Nullable android.view.View.OnClickListener ButtonStateViewModel) {
        this.clickListener = ButtonStateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
        public void setIconColorRes(@Nullable Integer ButtonStateViewModel) {
        this.backgroundRes = ButtonStateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }
        public void setLabel(@Nullable java.lang.String ButtonStateViewModel) {
        this.text = ButtonStateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }
        public void setBackgroundColorRes(@Nullable Integer ButtonStateViewModel) {
        this.iconRes = ButtonStateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means bits set by a setter during this pass
        // are kept for a later pass instead of being cleared here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer iconRes = this.iconRes;
        java.lang.Integer strokeColorRes = this.strokeColorRes;
        java.lang.Integer backgroundRes = this.backgroundRes;
        java.lang.Integer textColorRes = this.textColorRes;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String text = this.text;
        int textColor = 0;
        int tintColor = 0;
        int strokeColor = 0;
        int textColorResInt = 0;

        // safeUnbox turns a null id into 0 before the lookup. Example: after only setLabel the
        // flags are 0x20, so mask 0x60 matches and the text is set, while 0x41, 0x42, 0x44, 0x48
        // and 0x50 all miss, so no color lookup or listener change happens.
        if ((dirtyFlags & 0x41L) != 0) {
            textColor = getRoot().getContext().getColor(safeUnbox(iconRes));
        }
        if ((dirtyFlags & 0x42L) != 0) {
            tintColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), safeUnbox(strokeColorRes));
        }
        if ((dirtyFlags & 0x44L) != 0) {
            strokeColor = getRoot().getContext().getColor(safeUnbox(backgroundRes));
        }
        if ((dirtyFlags & 0x48L) != 0) {
            textColorResInt = safeUnbox(textColorRes);
        }
        // Background tint lists need API 21, so this step is skipped on older builds even when bit
        // 0x2 or 0x40 is set.
        if ((dirtyFlags & 0x42L) != 0 && getBuildSdkInt() >= 21) {
            button.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(tintColor));
        }
        if ((dirtyFlags & 0x50L) != 0) {
            button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(button, text);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            button.setTextColor(textColor);
        }
        // textColorRes is passed through unresolved, without a color lookup, and this step runs
        // after setTextColor, so a full pass applies both text-color steps in that order.
        if ((dirtyFlags & 0x48L) != 0) {
            ViewUtils.setTextColorRes(button, textColorResInt);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            button.setStrokeColor(androidx.databinding.adapters.Converters.convertColorToColorStateList(strokeColor));
        }
    }
}
