/*
 * Has no view references; it keeps start, end, text and icon colour values as protected boxed
 * Integers, which may be null.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ThemeColorsBinding extends ViewDataBinding {

  protected Integer startColor;

  protected Integer endColor;

  protected Integer textColor;

  protected Integer iconColor;

  protected ThemeColorsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
