/*
 * Builds a streak screen from a root LinearLayout that holds an included header and a LinearLayout
 * of three included month shimmer layouts. The parent has no variables. On a full rebind it sets
 * the header's month text from a string resource, then runs the header's and each month's own
 * bindings. Invalidation, pending checks and the lifecycle owner are passed to all four nested
 * bindings, so they stay in step with the parent.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.hallow.android.R;

public class StreakContentBinding extends PlainBinding2  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are six slots: 0 is the root, 1 the months layout, 2 the header include, and 3 to
        // 5 the month includes. The include lists are keyed by the index of the view that holds
        // them, 0 for the header and 1 for the months.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[]{"epoxy_streak_header"}
            , new int[]{2}
            , new int[]{R.layout.epoxy_streak_header});
        sIncludes.setIncludes(1
            , new String[]{"streak_month_shimmer", "streak_month_shimmer", "streak_month_shimmer"}
            , new int[]{3, 4, 5}
            , new int[]{R.layout.streak_month_shimmer, R.layout.streak_month_shimmer, R.layout.streak_month_shimmer});
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout rootLayout;
    private final LinearLayout monthsLayout;
    private final AbstractCalendarMonthBinding headerBinding;
    private final BaseBinding firstMonthBinding;
    private final BaseBinding secondMonthBinding;
    private final BaseBinding thirdMonthBinding;

    public StreakContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StreakContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.headerBinding = (AbstractCalendarMonthBinding) bindings[2];
        // Each included binding is registered with this one as its container.
        setContainedBinding(this.headerBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.monthsLayout = (android.widget.LinearLayout) bindings[1];
        this.monthsLayout.setTag(null);
        this.firstMonthBinding = (BaseBinding) bindings[3];
        setContainedBinding(this.firstMonthBinding);
        this.secondMonthBinding = (BaseBinding) bindings[4];
        setContainedBinding(this.secondMonthBinding);
        this.thirdMonthBinding = (BaseBinding) bindings[5];
        setContainedBinding(this.thirdMonthBinding);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and invalidates all four children, so the
        // first pass sets the header text and binds every child.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked in order, and the check stops at the first one with pending
        // work.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (firstMonthBinding.hasPendingBindings()) {
            return true;
        }
        if (secondMonthBinding.hasPendingBindings()) {
            return true;
        }
        if (thirdMonthBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // Each child is invalidated before the parent's own rebind is requested, so the next pass
        // redoes them all.
        headerBinding.invalidateAll();
        firstMonthBinding.invalidateAll();
        secondMonthBinding.invalidateAll();
        thirdMonthBinding.invalidateAll();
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
        headerBinding.setLifecycleOwner(lifecycleOwner);
        firstMonthBinding.setLifecycleOwner(lifecycleOwner);
        secondMonthBinding.setLifecycleOwner(lifecycleOwner);
        thirdMonthBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // Methods
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 comes only from invalidateAll, so the header text is reset after construction
        // and after each invalidateAll. The text is read from the root's resources at that time.
        if ((dirtyFlags & 0x1L) != 0) {
            this.headerBinding.setMonthHeader(
                    getRoot().getResources().getString(R.string.prayer_activity_title));
        }
        // The header is given its text before its bindings run in this same pass. All four
        // children run on every pass, whatever the parent's flags are.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.headerBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.firstMonthBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.secondMonthBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.thirdMonthBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
