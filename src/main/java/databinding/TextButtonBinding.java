package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds a text view and a button, with nullable text, content description and click listener
 * variables.
 */
public abstract class TextButtonBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final android.widget.TextView textView;
  @NonNull
  public final com.google.android.material.button.MaterialButton button;

  // variables
  @Nullable
  protected java.lang.String mText;
  @Nullable
  protected java.lang.String mContentDescription;
  @Nullable
  protected android.view.View.OnClickListener mOnClick;

  /**
   * Both views must be non-null and are stored unchanged.
   */
  protected TextButtonBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                    @NonNull android.widget.TextView textView
                    , @NonNull com.google.android.material.button.MaterialButton button
                ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.textView = textView;
      this.button = button;
  }
}
