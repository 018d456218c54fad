/*
 * Binds an error panel with a message, a retry button that can show a loading state, and a title
 * found by id. Setters store the retry action (bit 1), the error flag (bit 2) and the loading flag
 * (bit 4), and invalidateAll sets bit 8. executeBindings derives the message text and the retry
 * button's visibility from the error flag, and passes the loading flag to the button. On bit 8
 * alone it sets the root's animation flags and attaches the retry listener. A tap ends in
 * onClicked, which runs whatever retry action is stored at that moment.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewUtils;
import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class LoadingErrorBinding extends DialogActionBinding implements ClickListener.Handler2 {

  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    // The title view has no binding tag, so it goes into slot 3 by its id; it is passed to the
    // superclass but never bound here.
    viewIdMap.put(R.id.title_view, 3);
  }

  // Pending-change bits; cleared by executeBindings().
  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  private final android.view.View.OnClickListener retryClickListener;

  public LoadingErrorBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIdMap));
  }

  private LoadingErrorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 1 is the message view, slot 3 the title and slot 2 the retry button.
    super(bindingComponent, view, 0, (TextView)bindings[1]
        , (TextView)bindings[3]
        , (LoadingButton)bindings[2]
        );
    this.messageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.retryButton.setTag(null);
    setRootTag(view);
    this.retryClickListener = new ClickListener(this, 1);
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
    if (157 == variableId) {
      setRetryAction((Function0<Unit>) variable);
    }
    else if (207 == variableId) {
      setError((Boolean) variable);
    }
    else if (71 == variableId) {
      setLoading((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLoading(Boolean loading) {
    this.loading = loading;
    synchronized(this) {
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }

  public void setRetryAction(Function0<Unit> retry_action) {
    // Bit 1 is in no mask of executeBindings, because onClicked reads the action at tap time.
    this.retryAction = retry_action;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(157);
    super.requestRebind();
  }

  public void setError(Boolean error) {
    this.error = error;
    synchronized(this) {
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(207);
    super.requestRebind();
  }

  @Override
  public final void onClicked(int sourceId, View view) {
    Function0<Unit> retryAction = this.retryAction;
    if (retryAction != null) {
      retryAction.invoke();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean error = this.error;
    Boolean loading = this.loading;
    String errorDescription = null;
    boolean retryButtonGone = false;
    boolean loadingValue = false;
    // Mask 10 is bits 2 and 8. Example: setError(true) gives errorValue true, which selects the
    // message with retry text and sets retryButtonGone to false, so the button shows.
    // setError(null) unboxes to false, which picks the plain message and hides the button.
    long errorDirty = dirtyFlags & 10;
    if (errorDirty != 0) {
      boolean errorValue = ViewDataBinding.safeUnbox(error);
      if (errorDirty != 0) {
        dirtyFlags |= errorValue ? 32 : 16;
      }
      errorDescription = this.messageView.getResources().getString(errorValue
          ? R.string.bible_error_description_with_retry : R.string.bible_error_description);
      retryButtonGone = ViewDataBinding.safeUnbox(!errorValue);
    }

    // Mask 12 is bits 4 and 8; a null loading flag unboxes to false.
    long loadingDirty = dirtyFlags & 12;
    if (loadingDirty != 0) {
      loadingValue = ViewDataBinding.safeUnbox(loading);
    }
    // Initial bind only: the animation flags and the listener are not reapplied on later passes.
    if ((dirtyFlags & 8) != 0) {
      ViewUtils.setAnimationFlagsEnabled(this.rootLayout, false, false, false, false, true);
      this.retryButton.setOnClickListener(this.retryClickListener);
    }
    if (errorDirty != 0) {
      TextViewBindingAdapter.setText(this.messageView, errorDescription);
      // The message and the button's visibility are updated together, because both derive from
      // errorValue.
      ViewUtils.setGoneIf(this.retryButton, retryButtonGone);
    }
    if (loadingDirty != 0) {
      this.retryButton.setLoading(loadingValue);
    }
  }
}
