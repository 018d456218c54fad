/*
 * Binds a layout that holds only an icon and has no variables. invalidateAll sets the single dirty
 * bit 0x1, and executeBindings clears it and passes the button corner radius dimension to
 * setAlphaValue on the icon. Each rebind just repeats that one call.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CornerRadiusBinding2 extends IconBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final ConstraintLayout rootLayout;

  public CornerRadiusBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two slots: the root layout (0) and the icon (1).
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private CornerRadiusBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.icon.setTag(null);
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
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No variables exist, so every id is reported as set even though nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is set only by invalidateAll, which the constructor calls, so this runs on the first
    // pass and after each later invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {
      adapters.ViewUtils.setAlphaValue(this.icon, this.icon.getResources().getDimension(app.hallow.android.R.dimen.button_corner_radius));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
