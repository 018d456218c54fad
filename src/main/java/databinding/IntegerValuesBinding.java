/*
 * Abstract data binding with no view fields, holding four boxed Integer variables that stay null
 * until a subclass assigns them.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IntegerValuesBinding extends ViewDataBinding {
  protected Integer firstValue;

  protected Integer secondValue;

  protected Integer thirdValue;

  protected Integer fourthValue;

  protected IntegerValuesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
