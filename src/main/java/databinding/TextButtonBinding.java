/*
 * Abstract binding for a button with a subtitle line. It keeps the subtitle text view and a
 * material button, and declares nullable title, subtitle, content description and click listener
 * variables for a subclass to bind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TextButtonBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final com.google.android.material.button.MaterialButton button;

  // variables
  @Nullable
  protected java.lang.String subtitle;
  @Nullable
  protected java.lang.String title;
  @Nullable
  protected java.lang.String mContentDescription;
  @Nullable
  protected android.view.View.OnClickListener clickListener;

  /**
   * The subtitle view comes first and the button second; subclasses must pass them in that order.
   */
  protected TextButtonBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                    @NonNull android.widget.TextView subtitleText
                    , @NonNull com.google.android.material.button.MaterialButton button
                ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.subtitleText = subtitleText;
      this.button = button;
  }
}
