/*
 * Sizes one LinearLayoutCompat from two Integers. setMaxProgress stores into firstValue, which
 * becomes the layout width. setProgress stores into secondValue, which becomes the layout height.
 * Each setter sets its own dirty bit and requests a rebind, and executeBindings applies only the
 * dimension that changed, using 0 for a null value.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressBarBinding extends IntegerPairBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private final LinearLayoutCompat container;
    /**
     * Bit 1 marks progress as changed, bit 2 the maximum, and bit 4 a full refresh from
     * invalidateAll.
     */
    private long dirtyFlags;

    public ProgressBarBinding(DataBindingComponent bindingComponent, View view) {
        // The single slot is the root container; no views are found by id because VIEWS_WITH_IDS
        // is null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        // Id 55 goes to setProgress and id 241 to setMaxProgress; the value must be an Integer or
        // null for the cast to succeed.
        if (55 == variableId) {
            setProgress((Integer) viewModel);
            return true;
        } else if (241 == variableId) {
            setMaxProgress((Integer) viewModel);
            return true;
        } else {
            return false;
        }
    }

    public void setProgress(Integer Progress) {
        this.secondValue = Progress;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setMaxProgress(Integer MaxProgress) {
        this.firstValue = MaxProgress;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(241);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        int progressValue = 0;
        int maxProgressValue = 0;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer progress = this.secondValue;
        Integer maxProgress = this.firstValue;
        // Mask 5 is the progress bit plus the refresh bit. For example, setMaxProgress(200) alone
        // gives flags 2: mask 6 is nonzero, so the width becomes 200, and mask 5 is zero, so the
        // height is left alone.
        long progressDirty = flags & 5L;
        boolean progressIsNull = false;
        if (progressDirty != 0L) {
            progressIsNull = progress == null;
            if (progressDirty != 0L) {
                if (progressIsNull) {
                    flags |= 64L;
                } else {
                    flags |= 32L;
                }
            }
        }
        long maxProgressDirty = flags & 6L;
        boolean maxProgressIsNull = false;
        if (maxProgressDirty != 0L) {
            maxProgressIsNull = maxProgress == null;
            if (maxProgressDirty != 0L) {
                if (maxProgressIsNull) {
                    flags |= 16L;
                } else {
                    flags |= 8L;
                }
            }
        }
        if ((flags & 6L) != 0L) {
            // The value is unboxed only when it is non-null; otherwise it stays at 0.
            if (!maxProgressIsNull) {
                maxProgressValue = maxProgress;
            }
        } else {
            maxProgressValue = 0;
        }
        if ((flags & 5L) != 0L) {
            if (!progressIsNull) {
                progressValue = progress;
            }
        } else {
            progressValue = 0;
        }
        if ((flags & 6L) != 0L) {
            // The maximum sets the container's width.
            adapters.ViewSupportKt.setLayoutWidth(container, maxProgressValue);
        }
        if ((flags & 5L) != 0L) {
            // The progress sets the container's height.
            adapters.ViewSupportKt.setLayoutHeight(container, progressValue);
        }
    }

    private ProgressBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
