/*
 * Binds a shimmer placeholder whose root HallowShimmerLayout holds a ConstraintLayout that
 * includes a nested ImageTripleBinding. The only variable is a click listener, which is set on the
 * inner ConstraintLayout. Invalidation, pending checks, the lifecycle owner and binding execution
 * are all passed on to the nested binding, so parent and child stay in step.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.R;
import app.hallow.android.ui.HallowShimmerLayout;

public class SectionShimmerBinding extends ClickListenerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are three binding slots: 0 is the shimmer root, 1 is the ConstraintLayout and 2 is
        // the included layout. setIncludes on index 1 records that the include sits inside the
        // view in slot 1 and that its binding goes to slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1
            , new String[]{"epoxy_section_item_small_shimmer"}
            , new int[]{2}
            , new int[]{R.layout.epoxy_section_item_small_shimmer});
        sViewsWithIds = null;
    }

    // views
    private final HallowShimmerLayout shimmerLayout;
    private final ConstraintLayout rootLayout;
    private final ImageTripleBinding contentBinding;

    public SectionShimmerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SectionShimmerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.shimmerLayout = (app.hallow.android.ui.HallowShimmerLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.contentBinding = (ImageTripleBinding) bindings[2];
        // setContainedBinding registers the nested binding with this one as its container.
        setContainedBinding(this.contentBinding);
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
        // A pending child counts as pending for the parent, even when this binding's own flags are
        // clear.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind of the parent also redoes every binding
        // in the included layout.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child observes with the same lifecycle owner as the parent.
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (104 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    // Methods
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // 0x3 covers the listener bit 0x1 and the full-rebind bit 0x2. A null listener is passed
        // through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        // This call runs outside any mask check, so the child's own pending bindings run on every
        // parent pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.contentBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
