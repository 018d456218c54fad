/*
 * Binds a connectivity error view that has two callbacks and one visibility flag. Setters store
 * the go-to-downloads action (bit 1), the show-button flag (bit 2) and the try-again action (bit
 * 4) in inherited fields, and invalidateAll sets bit 8 for the first pass. executeBindings hands
 * two ClickListener objects to the error view once, on bit 8. After that it only forwards the
 * show-button flag, when bit 2 or 8 is set. onClicked chooses the current action by source id, so
 * swapping an action later needs no rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.ConnectivityErrorView;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class ConnectivityErrorBinding2 extends ItemSelectionBinding implements ClickListener.Handler2 {

  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes = null;
    viewIdMap = null;
  }

  // Pending-change bits; cleared by executeBindings().
  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  private final ConnectivityErrorView connectivityErrorView;

  private final android.view.View.OnClickListener goToDownloadsClickListener;

  private final android.view.View.OnClickListener tryAgainClickListener;

  public ConnectivityErrorBinding2(DataBindingComponent bindingComponent, View view) {
    // Two slots: index 0 is the root ConstraintLayout and index 1 the ConnectivityErrorView.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewIdMap));
  }

  private ConnectivityErrorBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.connectivityErrorView = (ConnectivityErrorView) bindings[1];
    this.connectivityErrorView.setTag(null);
    setRootTag(view);
    this.goToDownloadsClickListener = new ClickListener(this, 1);
    // Ids 1 and 2 are the cases onClicked switches on; exchanging them here would make each button
    // run the other action.
    this.tryAgainClickListener = new ClickListener(this, 2);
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
          // Bit 8 alone makes the next pass set both listeners and the button flag.
          dirtyFlags = 8;
        }
    
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // An unknown id stores nothing and returns false. A known id casts the value, so a value of
    // the wrong type throws ClassCastException.
    if (37 == variableId) {
      setGoToDownloadsAction((Function0<Unit>) variable);
    }
    else if (201 == variableId) {
      setShowGoToDownloadsButton((Boolean) variable);
    }
    else if (177 == variableId) {
      setTryAgainAction((Function0<Unit>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setGoToDownloadsAction(Function0<Unit> go_to_downloads_action) {
    // Bits 1 and 4 appear in no mask of executeBindings, because both actions are read by
    // onClicked at click time.
    this.goToDownloadsAction = go_to_downloads_action;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  public void setTryAgainAction(Function0<Unit> try_again_action) {
    this.tryAgainAction = try_again_action;
    synchronized(this) {
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(177);
    super.requestRebind();
  }

  public void setShowGoToDownloadsButton(Boolean show_go_to_downloads_button) {
    this.showGoToDownloadsButton = show_go_to_downloads_button;
    synchronized(this) {
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(201);
    super.requestRebind();
  }

  @Override
  public final void onClicked(int sourceId, View view) {
    // A sourceId other than 1 or 2 is ignored, and a null action also turns the click into a
    // no-op.
    switch(sourceId) {
      case 2: {
        Function0<Unit> tryAgainAction = this.tryAgainAction;
        if (tryAgainAction != null) {
          tryAgainAction.invoke();
        }
        break;
      }
      case 1: {
        Function0<Unit> goToDownloadsAction = this.goToDownloadsAction;
        if (goToDownloadsAction != null) {
          goToDownloadsAction.invoke();
        }
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean showGoToDownloadsButton = this.showGoToDownloadsButton;
    boolean showButton = false;
    // Mask 10 is bits 2 and 8. Example: setShowGoToDownloadsButton(null) sets bit 2, safeUnbox
    // yields false, and the view receives false.
    long showButtonDirty = dirtyFlags & 10;
    if (showButtonDirty != 0) {
      showButton = ViewDataBinding.safeUnbox(showGoToDownloadsButton);
    }
    if ((dirtyFlags & 8) != 0) {
      // Runs only on the initial bind; the same two listener objects stay attached afterwards.
      this.connectivityErrorView.setOnGoToDownloads(this.goToDownloadsClickListener);
      this.connectivityErrorView.setOnTryAgain(this.tryAgainClickListener);
    }
    if (showButtonDirty != 0) {
      this.connectivityErrorView.setShowGoToDownloadsButton(showButton);
    }
  }
}
