/*
 * Concrete binding for a layout with a swipe-refresh container, a recycler, a header, a back
 * button and a title. The constructor maps the root's views into a six-slot array, passes the
 * id-bearing ones to the parent and schedules one rebind. There are no variables or observed
 * fields, so the only binding work is one call on the root layout. That call runs whenever the
 * single dirty bit is set, which happens on construction and on each invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import adapters.ViewUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;

public class HeaderRecyclerBinding extends NotificationsFragmentBinding {
    /**
     * No included layouts are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root layout, which is not looked
     * up by id here.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout11;
    /**
     * Bit 1 means the root-layout call is pending; reads and writes happen under
     * synchronized(this).
     */
    private long dirtyFlags;

    public HeaderRecyclerBinding(DataBindingComponent component, View root) {
        // 6 is the array size, giving slots 0–5 to match the id table.
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private HeaderRecyclerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed; each cast relies on the slot numbers
        // set in the static block.
        super(component, root, 0, (ImageButton) bindings[4], (ConstraintLayout) bindings[3], (HallowEpoxyRecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1], (TextView) bindings[5]);
        // -1 marks everything dirty until invalidateAll narrows it to bit 1.
        this.dirtyFlags = -1L;
        this.rootLayout11 = (ConstraintLayout) bindings[0];
        // Clears the tag that was used to locate the root during mapping.
        this.rootLayout11.setTag((Object) null);
        setRootTag(root);
        // Schedules the first executeBindings pass.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored; the method answers true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock lets changes that arrive during this pass
        // set fresh bits for the next one.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // True on the first pass and after each invalidateAll, so the animation flags are
        // reapplied then.
        if ((dirtyFlags & 1L) != 0L) {
            ViewUtils.setAnimationFlagsEnabled(this.rootLayout11, false, false, true, false, false);
        }

    }

    static {
        sIncludes = null;
        // Each slot number here must match the cast used for it in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(R.id.backButton, 4);
        sViewsWithIds.put(R.id.title, 5);
    }
}
