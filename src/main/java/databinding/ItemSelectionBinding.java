/*
 * Abstract binding with no view fields. It declares three nullable variables, a flag for a
 * go-to-downloads button and two no-argument Kotlin callbacks, for a subclass to bind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemSelectionBinding extends androidx.databinding.ViewDataBinding {

  // variables
  @Nullable
  protected java.lang.Boolean showGoToDownloadsButton;
  @Nullable
  protected kotlin.jvm.functions.Function0<kotlin.Unit> tryAgainAction;
  @Nullable
  protected kotlin.jvm.functions.Function0<kotlin.Unit> goToDownloadsAction;

  protected ItemSelectionBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
                ) {
      super(_bindingComponent, _root, _localFieldCount);
  }
}
