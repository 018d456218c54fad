/*
 * Binds a layout made of a recycler view and a save button row, as a concrete
 * ConsentFragmentBinding with no bound variables. Its only work is a one-time setup: invalidateAll
 * sets bit 0x1, and the next executeBindings turns on overscroll at the recycler view's end. After
 * that the flags stay clear until invalidateAll runs again.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;

public class RecyclerSaveBinding extends ConsentFragmentBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // The button row and the save button are found by id into slots 2 and 3; the recycler view in
    // slot 1 is found by its binding tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_layout, 2);
    sViewsWithIds.put(R.id.save_button, 3);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public RecyclerSaveBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RecyclerSaveBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields are declared, so nothing is observed and onFieldChange never marks
    // anything dirty.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2], (HallowEpoxyRecyclerView) bindings[1], (com.google.android.material.button.MaterialButton) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only a full invalidation sets 0x1, so this adapter call runs once per invalidateAll rather
    // than on every pass.
    if ((dirtyFlags & 0x1L) != 0) {

        adapters.ViewUtils.setOverScrollWhenAtEnd(this.recyclerView, true);
    }
  }
}
