/*
 * Abstract binding with no view fields that only declares styling variables. These are spanned
 * text plus nullable Integer color, size, style, font resource, four paddings and icon size, each
 * null until set.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TextStyleBinding extends androidx.databinding.ViewDataBinding {

  // variables
  @Nullable
  protected android.text.SpannableStringBuilder spannedText;
  @Nullable
  protected java.lang.Integer textColor;
  @Nullable
  protected java.lang.Integer mTextSize;
  @Nullable
  protected java.lang.Integer mTextStyle;
  @Nullable
  protected java.lang.Integer mFontRes;
  @Nullable
  protected java.lang.Integer paddingStart;
  @Nullable
  protected java.lang.Integer paddingEnd;
  @Nullable
  protected java.lang.Integer paddingTop;
  @Nullable
  protected java.lang.Integer paddingBottom;
  @Nullable
  protected java.lang.Integer iconSize;

  protected TextStyleBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
                ) {
      super(_bindingComponent, _root, _localFieldCount);
  }
}
