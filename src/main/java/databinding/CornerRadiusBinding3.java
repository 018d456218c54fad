/*
 * Binds a layout of three ImageViews that has no bindable variables. The only work is a single
 * pass on the initial bind, which hands each icon the medium_corner_radius dimension through
 * ViewUtils.setAlphaValue. invalidateAll sets bit 1, the only bit executeBindings tests, so passes
 * without it write nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewUtils;
import app.hallow.android.R;

public class CornerRadiusBinding3 extends ThreeIconBinding {

  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes = null;
    viewIdMap = null;
  }

  // Pending-change bits; cleared by executeBindings().
  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  public CornerRadiusBinding3(DataBindingComponent bindingComponent, View view) {
    // Four slots: 0 is the root and 1 to 3 are the icons.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIdMap));
  }

  private CornerRadiusBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The superclass receives slots 3, 2 and 1 in that order; the root in slot 0 is kept by this
    // class.
    super(bindingComponent, view, 0, (ImageView)bindings[3]
        , (ImageView)bindings[2]
        , (ImageView)bindings[1]
        );
    this.firstIcon.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.secondIcon.setTag(null);
    this.thirdIcon.setTag(null);
    setRootTag(view);
    invalidateAll();
    
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
        }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          dirtyFlags = 1;
        }
    
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for every id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    
    long initialBind = dirtyFlags & 1;
    if (initialBind != 0) {
      // Each icon reads the dimension through its own Resources; getDimension returns it in pixels
      // as a float.
      ViewUtils.setAlphaValue(this.firstIcon, this.firstIcon.getResources().getDimension(R.dimen.medium_corner_radius));
      ViewUtils.setAlphaValue(this.secondIcon, this.secondIcon.getResources().getDimension(R.dimen.medium_corner_radius));
      ViewUtils.setAlphaValue(this.thirdIcon, this.thirdIcon.getResources().getDimension(R.dimen.medium_corner_radius));
    }
  }
}
