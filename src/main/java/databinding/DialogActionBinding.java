package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds an error view's message, title and retry button, plus a retry action and two nullable
 * Boolean flags (loading, error) for subclasses to bind.
 */
public abstract class DialogActionBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final android.widget.TextView messageView;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final app.hallow.android.ui.LoadingButton retryButton;

  // variables
  @Nullable
  protected kotlin.jvm.functions.Function0<kotlin.Unit> retryAction;
  @Nullable
  protected java.lang.Boolean loading;
  @Nullable
  protected java.lang.Boolean error;

  /**
   * Every view argument must be non-null.
   */
  protected DialogActionBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                    @NonNull android.widget.TextView messageView
                    , @NonNull android.widget.TextView subtitleText
                    , @NonNull app.hallow.android.ui.LoadingButton retryButton
                ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.messageView = messageView;
      this.subtitleText = subtitleText;
      this.retryButton = retryButton;
  }
}
