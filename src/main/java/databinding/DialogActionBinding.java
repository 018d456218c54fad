package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds an action dialog's title, subtitle and loading button, plus a callback and two nullable
 * Boolean flags for subclasses to bind.
 */
public abstract class DialogActionBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final app.hallow.android.ui.LoadingButton loadingButton;

  // variables
  @Nullable
  protected kotlin.jvm.functions.Function0<kotlin.Unit> mCallback;
  @Nullable
  protected java.lang.Boolean mShowPrimary;
  @Nullable
  protected java.lang.Boolean mShowSecondary;

  /**
   * Every view argument must be non-null.
   */
  protected DialogActionBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                    @NonNull android.widget.TextView titleText
                    , @NonNull android.widget.TextView subtitleText
                    , @NonNull app.hallow.android.ui.LoadingButton loadingButton
                ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.loadingButton = loadingButton;
  }
}
