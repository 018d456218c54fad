/*
 * Abstract data binding for one intention step, giving typed access to its continue button,
 * options container, title, subtitle, tile layout and footer text. Its protected fields hold the
 * bound step, an image URL, margins, an enabled flag and two Kotlin one-argument functions. This
 * class declares no setters for those fields, so a subclass must assign and apply them.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.lansavex.IntentionLansaVexStep;
import app.hallow.android.ui.TileLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for an intention step. mMarginTop, mMarginBottom and mEnabled are boxed and may be null. mOnPrimaryClick
 * and mIntentionMapper share the type Function1, so swapping them compiles without error.
 */
public abstract class IntentionLansaVexBinding extends ViewDataBinding {
  public final MaterialButton continueButton;

  public final LinearLayout optionsContainer;

  public final TextView stepTitle;

  public final TextView stepSubtitle;

  public final TileLayout tileLayout;

  public final TextView footerText;

  protected String mImageUrl;

  protected Integer mMarginTop;

  protected Boolean mEnabled;

  /**
   * This is a raw Function1 with no type arguments, so argument and return types are not checked
   * at compile time.
   */
  protected kotlin.jvm.functions.Function1 mOnPrimaryClick;

  protected kotlin.jvm.functions.Function1 mIntentionMapper;

  protected Integer mMarginBottom;

  protected IntentionLansaVexStep mStep;

  protected IntentionLansaVexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton continueButton, LinearLayout optionsContainer, TextView stepTitle,
      TextView stepSubtitle, TileLayout tileLayout, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.optionsContainer = optionsContainer;
    this.stepTitle = stepTitle;
    this.stepSubtitle = stepSubtitle;
    this.tileLayout = tileLayout;
    this.footerText = footerText;
  }
}
