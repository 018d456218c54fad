/*
 * Binds a layout whose only bound content is an included sub-layout, held as a nested
 * ShapeImageBinding2. Invalidation, pending checks and the lifecycle owner are all forwarded to
 * that nested binding. A click listener set here is handed down to the nested binding in
 * executeBindings. The nested binding's own bindings then run in the same pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class IncludeBinding extends ClickableBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 includes the named layout as binding slot 1, out of 2 slots in total.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"add_routine_session_layout"}, new int[]{1}, new int[]{app.hallow.android.R.layout.add_routine_session_layout});
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    private final ShapeImageBinding2 includedLayout;
    private long dirtyFlags = -1L;

    public IncludeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.includedLayout = (ShapeImageBinding2) bindings[1];
        // Registers the nested binding as a child of this binding with the data binding library.
        setContainedBinding(this.includedLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Invalidating the child too means a full rebind refreshes it, not just this binding's own
        // flags.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (152 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (180 == variableId) {
            setSessionId((Long) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    public void setSessionId(Long SessionId) {
        this.id = SessionId;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child observing the same lifecycle as this binding.
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListenerClickListener = this.clickListener;

        // 0x5 is the listener bit 0x1 plus the full-invalidate bit 0x4, so the listener is pushed
        // down on the first pass even while it is still null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.includedLayout.setClickListener(clickListenerClickListener);
        }
        // Runs the child's pending bindings on every pass, after its listener has been updated
        // above.
        ViewDataBinding.executeBindingsOn(includedLayout);
    }
}
