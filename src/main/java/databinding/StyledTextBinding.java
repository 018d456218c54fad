/*
 * Binds one TextView to a SpannableStringBuilder, a gravity value and four padding values. Each
 * setter stores into an inherited field, sets its dirty bit and requests a rebind. executeBindings
 * takes a snapshot of the bits and reapplies the text, gravity or padding only when one of its
 * inputs is dirty, or when the full-rebind bit 0x40 set by invalidateAll is dirty.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import adapters.TextViewExtensionsKt;
import adapters.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StyledTextBinding extends SpannableTextBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final TextView textView;

    /**
     * The bits by setter are 0x1 setStartMargin, 0x2 setColor, 0x4 setTopMargin, 0x8
     * setBottomMargin, 0x10 setEndMargin, 0x20 setText and 0x40 full rebind.
     */
    private long mDirtyFlags = -1L;

    public StyledTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private StyledTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
            // Sets only the full-rebind bit, which every mask includes, so the first pass applies
            // the text, gravity and padding.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and stores nothing, and a value of the wrong type fails its
        // cast.
        if (164 == variableId) {
            setStartMargin((Integer) variable);
        }
        else if (48 == variableId) {
            setColor((Integer) variable);
        }
        else if (163 == variableId) {
            setTopMargin((Integer) variable);
        }
        else if (162 == variableId) {
            setBottomMargin((Integer) variable);
        }
        else if (165 == variableId) {
            setEndMargin((Integer) variable);
        }
        else if (222 == variableId) {
            setText((android.text.SpannableStringBuilder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColor(@Nullable Integer Color) {
        this.startIndex = Color;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setBottomMargin(@Nullable Integer BottomMargin) {
        this.spanFlags = BottomMargin;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    public void setTopMargin(@Nullable Integer TopMargin) {
        this.textSize = TopMargin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public void setStartMargin(@Nullable Integer StartMargin) {
        this.endIndex = StartMargin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    public void setEndMargin(@Nullable Integer EndMargin) {
        this.color = EndMargin;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }
    public void setText(@Nullable android.text.SpannableStringBuilder Text) {
        this.text = Text;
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
            dirtyFlags = mDirtyFlags;
            // The snapshot and clear happen under the lock, so a setter running during a pass
            // marks work for the next pass.
            mDirtyFlags = 0;
        }
            Integer startMargin = this.endIndex;
            Integer startMargin1 = this.startIndex;
            Integer topMargin = this.textSize;
            Integer bottomMargin = this.spanFlags;
            Integer endMargin = this.color;
            SpannableStringBuilder text = this.text;

        // Mask 0x5d is the four margin bits plus 0x40. Bit 0x2 is left out, so a setColor call
        // does not redo the padding.
        boolean paddingDirty = (dirtyFlags & 0x5dL) != 0;

        boolean gravityDirty = (dirtyFlags & 0x42L) != 0;

        int gravity = 0;
        if (gravityDirty) {
            // The value from setColor, kept in startIndex, becomes the gravity, and null unboxes
            // to 0. For example, setColor(17) on its own gives dirty 0x2, which matches only mask
            // 0x42, so gravity 17 is applied and the text and padding are skipped.
            gravity = ViewDataBinding.safeUnbox(startMargin1);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
        if (gravityDirty) {
            TextViewExtensionsKt.setTextGravity(this.textView, gravity);
        }
        if (paddingDirty) {
            // All four values are passed without substituting 0 for null, in the order start, end,
            // top, bottom.
            ViewUtils.setPaddingOrDefault(this.textView,
                startMargin, endMargin,
                topMargin, bottomMargin
            );
        }
    }
}
