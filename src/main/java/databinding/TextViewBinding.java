/*
 * Binds a single TextView, which is also the root, to five Integer variables and one
 * SpannableStringBuilder. Each setter stores into a superclass field, sets one bit from 0x1 to
 * 0x20 and requests a rebind, while invalidateAll sets 0x40. executeBindings sets the spannable
 * text, passes one unboxed Integer to setTextGravity and the other four Integers to
 * setPaddingOrDefault. Each of these calls is guarded by a mask of the bits that feed it.
 */
package databinding;

import adapters.TextViewExtensionsKt;
import adapters.ViewUtils;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextViewBinding extends SpannableTextBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    private final TextView textView;

    public TextViewBinding(DataBindingComponent bindingComponent, View root) {
        // One view is mapped: the root TextView in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sViewsWithIds));
    }

    private TextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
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
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (164 == variableId) {
            setProgress((Integer) variable);
        }
        else if (48 == variableId) {
            setGoal((Integer) variable);
        }
        else if (163 == variableId) {
            setTotal((Integer) variable);
        }
        else if (162 == variableId) {
            setCount((Integer) variable);
        }
        else if (165 == variableId) {
            setColor((Integer) variable);
        }
        else if (222 == variableId) {
            setLabel((SpannableStringBuilder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores into startColor, which executeBindings hands to setTextGravity.
     */
    public void setGoal(Integer Goal) {
        this.startColor = Goal;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setCount(Integer Count) {
        this.marginEnd = Count;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    public void setTotal(Integer Total) {
        this.marginStart = Total;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    /**
     * setProgress, setTotal, setCount and setColor all feed the single padding call under mask
     * 0x5d.
     */
    public void setProgress(Integer Progress) {
        this.endColor = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    public void setColor(Integer Color) {
        this.textSize = Color;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }
    public void setLabel(SpannableStringBuilder Label) {
        this.spannableText = Label;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so setters called during this pass schedule the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer endColor = this.endColor;
        Integer startColor = this.startColor;
        Integer marginStart = this.marginStart;
        Integer marginEnd = this.marginEnd;
        Integer textSize = this.textSize;
        SpannableStringBuilder spannableText = this.spannableText;
        int startColorInt = 0;
        // Mask 0x42 means a startColor change or a full rebind; a null value unboxes to 0 before
        // reaching setTextGravity.
        if ((dirtyFlags & 0x42L) != 0) {
            startColorInt = ViewDataBinding.safeUnbox(startColor);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                // Mask 0x60: only a new spannable or a full rebind resets the text, and the
                // builder is passed directly to the adapter.
                TextViewBindingAdapter.setText(this.textView, spannableText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                TextViewExtensionsKt.setTextGravity(this.textView, startColorInt);
        }
        // Mask 0x5d joins bits 0x1, 0x4, 0x8, 0x10 and 0x40, so any of the four padding inputs
        // re-runs the call with all four, and nulls are passed as null rather than unboxed.
        // Example: setCount(8) sets 0x8, which matches 0x5d but neither 0x42 nor 0x60, so only the
        // padding is redone.
        if ((dirtyFlags & 0x5dL) != 0) {
                ViewUtils.setPaddingOrDefault(this.textView, endColor, textSize, marginStart, marginEnd);
        }
    }
}
