package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds one icon view with a nullable label, selected and locked flags, and a click callback.
 */
public abstract class IconBinding2 extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final android.widget.ImageView iconView;

  // variables
  @Nullable
  protected java.lang.String label;
  @Nullable
  protected java.lang.Boolean selected;
  @Nullable
  protected java.lang.Boolean locked;
  @Nullable
  protected kotlin.jvm.functions.Function0<kotlin.Unit> callback;

  protected IconBinding2(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                    @NonNull android.widget.ImageView iconView
                ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.iconView = iconView;
  }
}
