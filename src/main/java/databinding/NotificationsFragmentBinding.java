/*
 * Declares the data-binding class for the notifications fragment layout, exposing its action
 * button, root layout, list, pull-to-refresh container and empty-state text, with concrete
 * instances obtained through the static bind methods.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;

public abstract class NotificationsFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final HallowEpoxyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * Hands the binding component, root view and number of observed fields to ViewDataBinding before
   * storing the views.
   */
  protected NotificationsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionButton, ConstraintLayout rootLayout, HallowEpoxyRecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  /**
   * Fetches the default component but discards it, then binds with a null component.
   */
  public static NotificationsFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Nullable
  public static NotificationsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding selects the binding registered for R.layout.fragment_notifications; the
    // result is cast to this type.
    return (NotificationsFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_notifications);
  }
}
