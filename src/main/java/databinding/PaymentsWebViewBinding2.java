/*
 * Binds the payments web view screen across four view slots. Only the web view is mapped by id;
 * the outer root, the loading container and the close button come from the layout's bound views.
 * There are no variables and no observed fields. The one dirty bit, 1, is set by invalidateAll and
 * drives a bind that sets animation flags on the close button and the loading view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import adapters.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.scenes.payments.PaymentsWebView;

public class PaymentsWebViewBinding2 extends PaymentsWebBinding {

  /**
   * No included layouts, so mapBindings creates no nested bindings.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.webView, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout14;

  /**
   * -1 keeps hasPendingBindings true until the first execution; invalidateAll narrows it to bit 1.
   */
  private long mDirtyFlags = -1L;
  public PaymentsWebViewBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }
  private PaymentsWebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots: 0 is the outer root, 1 the inner loadingView, 2 the close button and 3 the web view.
    // No fields are observed.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[2], (ConstraintLayout) bindings[1], (PaymentsWebView) bindings[3]);
    this.closeButton.setTag(null);
    this.loadingView.setTag(null);
    this.rootLayout14 = (ConstraintLayout) bindings[0];
    this.rootLayout14.setTag(null);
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
        // Bit 1 is the only flag this class uses, and it requests the flag setup in
        // executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    long dirtyFlags;
    synchronized(this) {
      // Copying and clearing under the lock means a flag raised while binding runs is kept for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x1L) != 0) {
        // The close button and the loading view receive different boolean patterns; what each
        // position means is defined by ViewUtils.setAnimationFlagsEnabled.
        ViewUtils.setAnimationFlagsEnabled(this.closeButton, false, false, true, true, false);
        ViewUtils.setAnimationFlagsEnabled(this.loadingView, true, false, false, false, false);
    }
  }
}
