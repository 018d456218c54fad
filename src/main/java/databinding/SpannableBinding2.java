/*
 * Declares no views, only layout variables for styled text: the spannable text, nullable color and
 * size, start and end margins and paddings, and a Kotlin no-argument callback named textStyle. A
 * subclass binds them; the constructor only forwards to ViewDataBinding.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class SpannableBinding2 extends ViewDataBinding {
  /**
   * Layout Variables
   */
  protected SpannableStringBuilder spannableText;

  protected Integer textColor;

  protected Integer textSize;

  protected Integer marginStart;

  protected Integer marginEnd;

  protected Integer paddingStart;

  protected Integer paddingEnd;

  protected Function0<Unit> textStyle;

  protected SpannableBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
