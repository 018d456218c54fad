/*
 * Abstract data binding exposing a title text view, an icon and an action text view. It holds four
 * protected variables: a click listener, body and header strings, and a boxed enabled flag that
 * can be null. No setters are declared here, so a subclass must assign and apply them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {
  public final TextView actionView;

  public final ImageView iconView;

  public final TextView titleView;

  protected View.OnClickListener clickListener;

  protected String bodyText;

  protected String headerText;

  protected Boolean enabled;

  protected TextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.actionView = actionView;
  }
}
