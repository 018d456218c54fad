/*
 * Abstract binding with no views or variables of its own, which only passes construction through
 * to ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class BaseBinding2 extends androidx.databinding.ViewDataBinding {

  protected BaseBinding2(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
                ) {
      super(_bindingComponent, _root, _localFieldCount);
  }
}
