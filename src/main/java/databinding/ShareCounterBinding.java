/*
 * Binds a click callback onto the root layout of a share counter with a count text, a plural text
 * and a share image. The setter sets bit 0x1, notifies id 107 and requests a rebind.
 * executeBindings clears the flags and reapplies the listener, and applies the corner dimension
 * only on a full rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import adapters.ViewUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

public class ShareCounterBinding extends TextAndImageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Built once when the class loads, and used by every constructor call.
   */
  private static final SparseIntArray sViewsWithIds = createIds();

  // views
  private final ConstraintLayout mboundView0;

  /**
   * True while any dirty bit remains; executeBindings zeroes them all at the start of a pass.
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

  /**
   * Sets only bit 2. Both masks in executeBindings (0x2 and 0x3) contain it, so the dimension and
   * the listener are both reapplied.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2l;
    }
    requestRebind();
  }

  /**
   * No local fields are observed (0 is passed to super), so field changes never request a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object _oldValue, int fieldId) {
    return false;
  }

  /**
   * Bit 0x1 falls only in mask 0x3, so the root listener is reset without touching the dimension.
   * A null callback passed here is forwarded as is.
   */
  @Override
  public void setClickCallback(View.OnClickListener ClickCallback) {
     this.mClickCallback = ClickCallback;
    synchronized(this) {
      mDirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }

  /**
   * Accepts only id 107 and returns false for any other id. A value that is not an OnClickListener
   * throws at the cast.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case 107 :
      {
        setClickCallback((View.OnClickListener) variable);
        return true;
      }
    }
    return false;
  }

  /**
   * Takes and clears the flags under the lock, then reads the callback once, so a setter call
   * during the pass schedules another rebind.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickCallback = mClickCallback;
    // Reads the extra_large_corner_radius dimension from the root's resources and hands it to
    // ViewUtils.setAlphaValue.
    if ((dirtyFlags & 0x2l) != 0) {
      ViewUtils.setAlphaValue(this.mboundView0, mboundView0.getResources().getDimension(R.dimen.extra_large_corner_radius));
    }
    // Runs on a callback change or a full rebind, and sets whatever callback is current, including
    // null.
    if ((dirtyFlags & 0x3l) != 0) {
      this.mboundView0.setOnClickListener(clickCallback);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1l): clickCallback
      flag 1 (0x2l): null
    flag mapping end*/
  public ShareCounterBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a four-slot array: slot 0 for the root and slots 1 to 3 from the ids in
    // createIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * Slots 1 to 3 go to the superclass in text, text, image order, and slot 0 becomes the root
   * layout. The root is tagged with this binding, and invalidateAll schedules the first full pass.
   */
  private ShareCounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Maps counter, pluralText and share to slots 1, 2 and 3 of the bindings array.
   */
  private static SparseIntArray createIds() {
    SparseIntArray viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.counter, 1);
    viewsWithIds.put(R.id.pluralText, 2);
    viewsWithIds.put(R.id.share, 3);
    return viewsWithIds;
  }
}
