/*
 * Abstract binding with no view fields that declares nullable text, a nullable clickable flag and
 * a no-argument click callback for a subclass to bind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class StringItemBinding extends androidx.databinding.ViewDataBinding {

  // variables
  @Nullable
  protected String text;
  @Nullable
  protected java.lang.Boolean clickable;
  @Nullable
  protected kotlin.jvm.functions.Function0<kotlin.Unit> onClickAction;

  protected StringItemBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
                ) {
      super(_bindingComponent, _root, _localFieldCount);
  }
}
