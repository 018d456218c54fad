/*
 * Binds a text row whose root layout is clickable. Three setters store a click action, a clickable
 * flag and a string in inherited fields, set one bit in dirtyFlags and request a rebind.
 * executeBindings then writes only the flagged values onto the views. Bit 1 is the action, 2 the
 * clickable flag, 4 the text and 8 the initial bind set by invalidateAll. The action is read by
 * onClicked at click time, so replacing it needs no view update.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class ClickableTextBinding extends StringItemBinding implements ClickListener.Handler2 {

  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    // Both are null: there are no included layouts and no view is located by id alone, so
    // mapBindings finds both views through their binding tags.
    includes = null;
    viewIdMap = null;
  }

  // Pending-change bits; cleared by executeBindings().
  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  private final TextView textView;

  private final android.view.View.OnClickListener clickListener;

  public ClickableTextBinding(DataBindingComponent bindingComponent, View view) {
    // Two slots: index 0 is the root ConstraintLayout and index 1 the TextView.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewIdMap));
  }

  private ClickableTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the binding tag that mapBindings used to locate the view.
    this.rootLayout.setTag(null);
    this.textView = (TextView) bindings[1];
    this.textView.setTag(null);
    setRootTag(view);
    // Built once with id 1 and attached to the root only in the pass where bit 8 is set.
    this.clickListener = new ClickListener(this, 1);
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
          // Sets only bit 8. Every dirty check in executeBindings includes bit 8, so the next pass
          // rewrites the listener, the selected state and the text together.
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
    if (143 == variableId) {
      setOnClickAction((Function0<Unit>) variable);
    }
    else if (185 == variableId) {
      setClickable((Boolean) variable);
    }
    else if (222 == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnClickAction(Function0<Unit> on_click_action) {
    // Bit 1 is in no mask of executeBindings, so this triggers no view write; onClicked reads the
    // field directly.
    this.onClickAction = on_click_action;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(143);
    super.requestRebind();
  }

  public void setClickable(Boolean clickable) {
    this.clickable = clickable;
    synchronized(this) {
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(185);
    super.requestRebind();
  }

  public void setText(String text) {
    this.text = text;
    synchronized(this) {
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(222);
    super.requestRebind();
  }

  @Override
  public final void onClicked(int sourceId, View view) {
    // Copies the field first so the null check and the call use the same reference; a null action
    // makes the click do nothing.
    Function0<Unit> onClickAction = this.onClickAction;
    if (onClickAction != null) {
      onClickAction.invoke();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean clickable = this.clickable;
    String text = this.text;
    boolean clickableValue = false;
    // Mask 10 is bits 2 and 8, and mask 12 below is bits 4 and 8. Example: setText alone leaves
    // the flags at 4, so clickableDirty is 0 and only the text is rewritten.
    long clickableDirty = dirtyFlags & 10;

    long textDirty = dirtyFlags & 12;
    if (clickableDirty != 0) {
      // safeUnbox turns a null Boolean into false, so a null flag is applied as not selected.
      clickableValue = ViewDataBinding.safeUnbox(clickable);
    }
    if ((dirtyFlags & 8) != 0) {
      this.rootLayout.setOnClickListener(this.clickListener);
    }
    if (clickableDirty != 0) {
      ViewUtils.setSelectedState(this.rootLayout, clickableValue);
    }
    if (textDirty != 0) {
      this.textView.setText(text);
    }
  }
}
