package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds a single button for one FeedbackOption. The selected flag is a nullable Boolean, and
 * onOptionSelected is a BooleanAction.
 */
public abstract class FeedbackOptionBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final com.google.android.material.button.MaterialButton button;

  // variables
  @Nullable
  protected app.hallow.android.api.requests.FeedbackOptions.FeedbackOption feedbackOption;
  @Nullable
  protected java.lang.Boolean selected;
  @Nullable
  protected kotlin.jvm.functions.Function1 onOptionSelected;

  protected FeedbackOptionBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                    @NonNull com.google.android.material.button.MaterialButton button
                ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.button = button;
  }
}
