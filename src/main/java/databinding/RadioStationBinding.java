/*
 * Abstract base binding that holds the three views of the radio station screen, plus a presenter
 * function, a view model and a click listener for a subclass to bind. The two static bind methods
 * attach a binding to a view that is already inflated, using the layout id.
 */
package databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;
import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.RadioStationToolbarLayout;
import qh.RadioStationViewModel;

/** Binding for the fragment_radio_station layout. */
public abstract class RadioStationBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinatorLayout;

  public final HallowEpoxyRecyclerView recyclerView;

  public final RadioStationToolbarLayout toolbar;

  protected Function1 presenter;

  protected RadioStationViewModel viewModel;

  protected View.OnClickListener clickListener;

  /**
   * The three views are fixed for the life of the binding, and the local field count is passed on
   * to ViewDataBinding.
   */
  protected RadioStationBinding(Object component, View root, int localFieldCount,
      CoordinatorLayout coordinatorLayout, HallowEpoxyRecyclerView recyclerView,
      RadioStationToolbarLayout toolbar) {
    super(component, root, localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setPresenter(Function1 presenter);

  public Function1 getPresenter() {
      return presenter;
  }

  public abstract void setViewModel(RadioStationViewModel viewModel);

  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
      return clickListener;
  }

  public static RadioStationBinding bind(View view) {
    // The default component is fetched but not used, and binding goes on with a null component.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public static RadioStationBinding bind(View view, Object component) {
    // Binds using the fragment_radio_station layout id and casts the result to this type.
    return (RadioStationBinding) ViewDataBinding.bind(component, view, R.layout.fragment_radio_station);
  }
}
