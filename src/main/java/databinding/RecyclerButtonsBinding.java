/*
 * Binds a selection dialog made of a message text, positive and negative buttons, a recycler view
 * and a button layout. Three variables (two click listeners and a title string) each set one bit
 * in mDirtyFlags. executeBindings wires each listener to its button and writes the title into
 * messageText, each only when its own bit or the full-rebind bit 0x8 is set. The recycler view and
 * button layout are found by id and receive no bound values here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class RecyclerButtonsBinding extends SelectionDialogBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These two views are found by id rather than by binding tag, so their slots get no
    // setTag(null) below.
    sViewsWithIds.put(app.hallow.android.R.id.recycler_view, 4);
    sViewsWithIds.put(app.hallow.android.R.id.button_layout, 5);
  }
  // views
  private final RelativeLayout rootLayout;

  public RecyclerButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private RecyclerButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass order is button layout (5), positive (3), negative (2), recycler (4) and message
    // text (1); slot 0 is the root.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (app.hallow.android.ui.HallowEpoxyRecyclerView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.positiveButton.setTag(null);
    this.negativeButton.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.messageText.setTag(null);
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
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 138, 100 and 228 route to the negative listener, the positive listener and the title,
    // and any other id returns false.
    if (138 == variableId) {
      setNegativeClickListener((android.view.View.OnClickListener) variable);
    }
    else if (100 == variableId) {
      setPositiveClickListener((android.view.View.OnClickListener) variable);
    }
    else if (228 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPositiveClickListener(android.view.View.OnClickListener PositiveClickListener) {
    this.positiveClickListener = PositiveClickListener;
    synchronized(this) {
        // Bit 0x2 belongs to the positive listener and is tested by the 0xa mask.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(100);
    super.requestRebind();
  }
  @Override
  public void setNegativeClickListener(android.view.View.OnClickListener NegativeClickListener) {
    this.negativeClickListener = NegativeClickListener;
    synchronized(this) {
        // Bit 0x1 belongs to the negative listener and is tested by the 0x9 mask.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(138);
    super.requestRebind();
  }
  @Override
  public void setTitle(java.lang.String Title) {
    this.title = Title;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(228);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener positiveClickListener = this.positiveClickListener;
    android.view.View.OnClickListener negativeClickListener = this.negativeClickListener;
    java.lang.String title = this.title;
    // Each mask is one variable bit plus 0x8, so changing one listener does not touch the other
    // button.
    if ((dirtyFlags & 0xaL) != 0) {
      this.positiveButton.setOnClickListener(positiveClickListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.negativeButton.setOnClickListener(negativeClickListener);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // The title variable is shown in messageText, and a null title is passed through as is.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, title);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): positiveClickListener
      flag 1 (0x2L): negativeClickListener
      flag 2 (0x4L): title
      flag 3 (0x8L): null
    flag mapping end*/
}
