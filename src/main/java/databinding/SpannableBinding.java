/*
 * Abstract binding base that holds a SpannableStringBuilder and five nullable Integer colors as
 * variables for subclasses, with no views of its own.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpannableBinding extends ViewDataBinding {

  protected SpannableStringBuilder spannableText;

  protected Integer colorOne;

  protected Integer colorTwo;

  protected Integer colorThree;

  protected Integer colorFour;

  protected Integer colorFive;

  protected SpannableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
