/*
 * Holds the views of a selection dialog: option list, message text, positive and negative buttons
 * and their row. Title and the two click listeners are set through abstract setters and read back
 * through plain getters. The static inflate methods build it from dialog_selection_layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class SelectionDialogBinding extends ViewDataBinding {

  public final LinearLayout buttonsLayout;

  public final TextView messageText;

  public final MaterialButton negativeButton;

  public final HallowEpoxyRecyclerView optionsList;

  public final MaterialButton positiveButton;

  protected String title;

  protected View.OnClickListener positiveClickListener;

  protected View.OnClickListener negativeClickListener;

  protected SelectionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsLayout, MaterialButton positiveButton, MaterialButton negativeButton,
      HallowEpoxyRecyclerView optionsList, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.optionsList = optionsList;
    this.messageText = messageText;
  }

  /**
   * Implementations store the listener in positiveClickListener, which getPositiveClickListener
   * returns.
   */
  public abstract void setPositiveClickListener(View.OnClickListener positiveClickListener);

  /**
   * Returns the last stored listener, or null if none was set.
   */
  public View.OnClickListener getPositiveClickListener() {
      return positiveClickListener;
  }

  /**
   * Implementations store the listener in negativeClickListener, which getNegativeClickListener
   * returns.
   */
  public abstract void setNegativeClickListener(View.OnClickListener negativeClickListener);

  public View.OnClickListener getNegativeClickListener() {
      return negativeClickListener;
  }

  /**
   * Implementations store the title in the field that getTitle reads back.
   */
  public abstract void setTitle(String title);

  public String getTitle() {
      return title;
  }

  /**
   * Calls getDefaultComponent but does not use the result, then inflates with a null component.
   */
  public static SelectionDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates dialog_selection_layout through inflateInternal and attaches the result to root only
   * when attachToRoot is true.
   */
  public static SelectionDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SelectionDialogBinding>inflateInternal(inflater, R.layout.dialog_selection_layout, root, attachToRoot, component);
  }
}
