/*
 * Abstract binding for the game dialog layout, with a close button, a content container and a
 * WebView, plus a nullable game id that concrete subclasses apply through setGameId. The static
 * bind methods attach an already inflated dialog_game view and cast the library result to this
 * type.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogGameBinding extends ViewDataBinding {

  protected Integer mGameId;

  public final ImageButton closeButton;

  public final ConstraintLayout contentLayout;

  public final WebView webView;

  protected DialogGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ConstraintLayout contentLayout, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.webView = webView;
  }

  public abstract void setGameId(Integer mGameId);

  public static DialogGameBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    // Passes null as the component. The value returned by getDefaultComponent is not used.
    return bind(view, null);
  }

  public static DialogGameBinding bind(View view, Object component) {
    return (DialogGameBinding)bind(component, view, app.hallow.android.R.layout.dialog_game);
  }
}
