/*
 * Abstract data binding for a suggested routine item, with a loading button and title, subtitle
 * and detail text views. Its loading flag, routine model and click handler are protected fields
 * with no setters or getters declared here, so a subclass must provide and apply them; the boxed
 * flag may be null.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.routine.SuggestedRoutine;
import app.hallow.android.ui.LoadingButton;

public abstract class SuggestedRoutineBinding extends ViewDataBinding {
  public final LoadingButton actionButton;

  public final TextView detailView;

  public final TextView subtitleView;

  public final TextView titleView;

  protected Boolean mLoading;

  protected SuggestedRoutine mRoutine;

  protected View.OnClickListener mClickHandler;

  protected SuggestedRoutineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton actionButton, TextView titleView, TextView subtitleView, TextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
  }
}
