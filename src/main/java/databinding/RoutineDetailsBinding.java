/*
 * Binds the routine details screen. The coordinator layout and the recycler view are mapped by id,
 * and the root and toolbar layout come from the layout's bound views. The view model set through
 * setVariable or setViewModel is only stored: it raises no dirty bit and schedules no rebind. The
 * only bound work runs on bit 2, which invalidateAll sets: it makes the app bar non-draggable and
 * sets the toolbar title from the routine_details_title string.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import adapters.HallowToolbarLayoutExtensionsKt;
import adapters.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.HallowToolbarLayout;

import routine.RoutineViewModel;

public class RoutineDetailsBinding extends RoutineBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.coordinatorLayout, 2);
    viewsWithIds.put(R.id.recycler_view, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 2 marks a full rebind; the starting value of -1 keeps every bit pending until the first
   * execution.
   */
  private long mDirtyFlags = -1L;
  public RoutineDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, the toolbar layout at 1, the coordinator at 2 and the recycler
    // view at 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }
  private RoutineDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CoordinatorLayout) bindings[2], (HallowEpoxyRecyclerView) bindings[3], (HallowToolbarLayout) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.toolbarLayout.setTag(null);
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
        // Assigning rather than OR-ing leaves only the full-rebind bit pending.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 240 is the view model's variable id; any other id returns false, so the caller can tell the
    // variable was not taken.
    if (240 == variableId) {
      setViewModel((RoutineViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RoutineViewModel viewModel) {
    // The view model is stored without a dirty bit or requestRebind, so setting it alone never
    // triggers executeBindings.
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so a flag raised during the bind is kept for
      // the next pass.
      mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {
        ViewUtils.setAppBarDraggable(this.toolbarLayout, false);
        // The title string is resolved through the toolbar layout's own resources.
        HallowToolbarLayoutExtensionsKt.setToolbarTitle(this.toolbarLayout, this.toolbarLayout.getResources().getString(R.string.routine_details_title));
    }
  }
}
