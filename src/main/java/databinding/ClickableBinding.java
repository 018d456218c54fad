/*
 * Abstract binding base that holds a nullable numeric id and a click listener as protected
 * variables for subclasses to bind.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClickableBinding extends ViewDataBinding {

  protected Long id;

  protected View.OnClickListener clickListener;

  protected ClickableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
