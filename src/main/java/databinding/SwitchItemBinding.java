/*
 * Holds a switch view as a final reference, with title and subtitle spannable texts, checked and
 * enabled states, and a toggle function as protected fields for subclasses.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SwitchItemBinding extends ViewDataBinding {

  public final SwitchMaterial toggle;

  protected SpannableStringBuilder titleText;

  protected SpannableStringBuilder subtitleText;

  /**
   * Boxed, like enabled, so it can be null as well as true or false.
   */
  protected Boolean checked;

  protected Boolean enabled;

  protected kotlin.jvm.functions.Function0<kotlin.Unit> onToggle;

  /**
   * Calls the ViewDataBinding constructor, then stores the switch.
   */
  protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
  }
}
