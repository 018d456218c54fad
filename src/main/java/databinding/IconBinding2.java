package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds one icon view with nullable text, selected and enabled flags, and a click callback.
 */
public abstract class IconBinding2 extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final android.widget.ImageView icon;

  // variables
  @Nullable
  protected java.lang.String mText;
  @Nullable
  protected java.lang.Boolean selected;
  @Nullable
  protected java.lang.Boolean mEnabled;
  @Nullable
  protected kotlin.jvm.functions.Function0<kotlin.Unit> mOnClick;

  protected IconBinding2(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                    @NonNull android.widget.ImageView icon
                ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.icon = icon;
  }
}
