/*
 * Maps nine view slots from an inflated email-entry layout, passing eight to the superclass and
 * keeping the root ConstraintLayout here. The constructor calls invalidateAll(), so the pass that
 * follows turns off app bar dragging on the toolbar and sets its title from the
 * email_input_toolbar_title string.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import adapters.HallowToolbarLayoutExtensionsKt;
import adapters.ViewUtils;

import app.hallow.android.ui.HallowToolbarLayout;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Declares no bindable variables. executeBindings() only sets up the toolbar, once per
 * invalidateAll() call.
 */
public class EmailInputFragmentBinding extends EmailUpdateBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Lists slots 2 to 8, the views without binding expressions. The root (slot 0) and the toolbar
   * (slot 1) are found by their binding tags, which the constructor then clears.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.hallow.android.R.id.nestedScrollView, 2);
    sViewsWithIds.put(app.hallow.android.R.id.title, 3);
    sViewsWithIds.put(app.hallow.android.R.id.subtitle, 4);
    sViewsWithIds.put(app.hallow.android.R.id.input_layout_email, 5);
    sViewsWithIds.put(app.hallow.android.R.id.input_email, 6);
    sViewsWithIds.put(app.hallow.android.R.id.button_layout, 7);
    sViewsWithIds.put(app.hallow.android.R.id.continue_button, 8);
  }

  // views
  private final ConstraintLayout rootLayout;

  // only the static bindings (0x1) are tracked
  private long mDirtyFlags = -1L;

  /**
   * Nine slots, indices 0 to 8.
   */
  public EmailInputFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
  }

  private EmailInputFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, matching onFieldChange(), which never reports a change.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[7]
      , (LoadingButton) bindings[8]
      , (HallowToolbarLayout) bindings[1]
      , (TextInputEditText) bindings[6]
      , (TextInputLayout) bindings[5]
      , (NestedScrollView) bindings[2]
      , (TextView) bindings[4]
      , (TextView) bindings[3]
      );

    // initialize components
    toolbar.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  /**
   * True from construction until the first pass clears the bit, and again after each
   * invalidateAll().
   */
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
          // 0x1 is the only bit this class uses, so hasPendingBindings() stays true only until the
          // next executeBindings() pass.
          mDirtyFlags = 0x1;
      }
      requestRebind();
  }

    /**
     * Nothing is observed, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  /**
   * Stores nothing and returns true for every id.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Cleared under the lock before binding, so an invalidateAll() call made during the pass is
      // kept for the next one.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        // The title string is looked up through the toolbar's own Resources each time this block
        // runs.
        ViewUtils.setAppBarDraggable(this.toolbar, false);
        HallowToolbarLayoutExtensionsKt.setToolbarTitle(this.toolbar, this.toolbar.getResources().getString(app.hallow.android.R.string.email_input_toolbar_title));
    }
  }
}
