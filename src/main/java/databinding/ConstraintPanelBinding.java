/*
 * Applies five nullable Integer variables to two ConstraintLayouts: four margin values become the
 * action layout's padding, and a radius value becomes the content layout's padding. Each setter
 * stores its value in an inherited field, ORs in its own dirty bit and requests a rebind.
 * executeBindings later takes a snapshot of the bits and updates only the views whose inputs
 * changed. invalidateAll sets bit 0x20, which every mask in executeBindings includes, so the first
 * pass after construction applies everything.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import adapters.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ConstraintPanelBinding extends CountersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout actionLayout;
    @NonNull
    private final ConstraintLayout contentLayout;

    /**
     * Starts with all bits set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 0x20. The bits are 0x1 top, 0x2 start, 0x4 end, 0x8
     * bottom, 0x10 radius and 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ConstraintPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates the two bound views under the root, with the action layout at index
        // 0 and the content layout at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private ConstraintPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionLayout = (ConstraintLayout) bindings[0];
        // Clears the tag used to locate the view, now that the view is held in a field.
        this.actionLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // triggers a rebind.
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
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the numeric variable id to the matching setter. Any other id returns false
        // and changes nothing, and a value of the wrong type fails its cast.
        if (162 == variableId) {
            setTopMargin((Integer) variable);
        }
        else if (165 == variableId) {
            setStartMargin((Integer) variable);
        }
        else if (164 == variableId) {
            setEndMargin((Integer) variable);
        }
        else if (163 == variableId) {
            setBottomMargin((Integer) variable);
        }
        else if (55 == variableId) {
            setRadius((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRadius(@Nullable Integer Radius) {
        // The radius is kept in the inherited startValue field and marks bit 0x10, so only the
        // content padding step reruns. The other setters follow the same pattern, each with its
        // own field and bit.
        this.startValue = Radius;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    public void setTopMargin(@Nullable Integer TopMargin) {
        this.maxValue = TopMargin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    public void setBottomMargin(@Nullable Integer BottomMargin) {
        this.minValue = BottomMargin;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public void setEndMargin(@Nullable Integer EndMargin) {
        this.endValue = EndMargin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    public void setStartMargin(@Nullable Integer StartMargin) {
        this.stepValue = StartMargin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a setter that runs while views are
            // being updated sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            Integer topMargin = this.maxValue;
            Integer startMargin = this.stepValue;
            Integer endMargin = this.endValue;
            Integer bottomMargin = this.minValue;
            Integer radius = this.startValue;

        boolean topMarginIsNull = false;
        boolean startMarginIsNull = false;
        boolean endMarginIsNull = false;
        boolean bottomMarginIsNull = false;
        // Mask 0x2f means any margin bit or a full rebind. All four margins are checked together
        // because they are applied in one call.
        if ((dirtyFlags & 0x2fL) != 0) {
            topMarginIsNull = (topMargin) == (null);
            startMarginIsNull = (startMargin) == (null);
            endMarginIsNull = (endMargin) == (null);
            bottomMarginIsNull = (bottomMargin) == (null);
            if ((dirtyFlags & 0x2fL) != 0) {
                if (topMarginIsNull) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x2fL) != 0) {
                if (startMarginIsNull) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x2fL) != 0) {
                if (endMarginIsNull) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x2fL) != 0) {
                if (bottomMarginIsNull) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }

        boolean radiusIsNull = false;
        if ((dirtyFlags & 0x30L) != 0) {
            radiusIsNull = (radius) == (null);
            if ((dirtyFlags & 0x30L) != 0) {
                if (radiusIsNull) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // contentPadding stays 0 unless radius or full rebind is dirty, and it is only used under
        // that same mask. Radius 12 gives 12f; null gives the standard_margin dimension in pixels.
        float contentPadding = 0;
        if ((dirtyFlags & 0x30L) != 0) {
            // radius == null ? @dimen/standard_margin : radius
            contentPadding = (radiusIsNull) ? (this.contentLayout.getResources().getDimension(R.dimen.standard_margin)) : (radius);
        }

        int startMarginValue = 0;
        int topMarginValue = 0;
        int bottomMarginValue = 0;
        int endMarginValue = 0;
        if ((dirtyFlags & 0x2fL) != 0) {
            // Null margins become 0 before unboxing. For example, if only setTopMargin(8) has run
            // since the last pass, dirty is 0x1, top is 8, the other three are 0, and the radius
            // step is skipped.
            startMarginValue = (startMarginIsNull) ? (0) : (startMargin);
            topMarginValue = (topMarginIsNull) ? (0) : (topMargin);
            bottomMarginValue = (bottomMarginIsNull) ? (0) : (bottomMargin);
            if (!endMarginIsNull) {
                endMarginValue = endMargin;
            }
        }
        if (((dirtyFlags & 0x2fL) != 0)) {
            // The values are passed in the order end, start, bottom, top.
            ViewUtils.setPaddingOrDefault(this.actionLayout,
                endMarginValue, startMarginValue,
                bottomMarginValue, topMarginValue
            );
        }
        if (((dirtyFlags & 0x30L) != 0)) {
            ViewBindingAdapter.setPadding(this.contentLayout, contentPadding);
        }
        if (((dirtyFlags & 0x20L) != 0)) {
            // Runs only on a full rebind (bit 0x20), since it depends on no variable. The value
            // comes from the large_corner_radius dimension.
            ViewUtils.setAlphaValue(this.contentLayout, this.contentLayout.getResources().getDimension(R.dimen.large_corner_radius));
        }
    }
}
