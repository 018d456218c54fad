/*
 * Holds one loading button and two layout variables, a nullable loading flag and a no-argument
 * Kotlin callback returning Unit, for a subclass to bind. The constructor stores the button after
 * the ViewDataBinding setup.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.LoadingButton;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class LoadingButtonBinding9 extends ViewDataBinding {
  public final LoadingButton actionButton;

  /**
   * Layout Variables
   */
  protected Boolean loadingState;

  protected Function0<Unit> clickHandler;

  protected LoadingButtonBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
