/*
 * Abstract binding for a country row that holds the Country to display and an onSelect Function1
 * callback as variables, alongside its name and code text views.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.Country;

import kotlin.jvm.functions.Function1;

public abstract class CountryBinding extends ViewDataBinding {

  protected Country country;

  protected Function1 onSelect;

  public final TextView nameText;

  public final TextView codeText;

  protected CountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView codeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.codeText = codeText;
  }
}
