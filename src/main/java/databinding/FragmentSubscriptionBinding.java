/*
 * Binds the subscription screen layout: app bar, Lottie animation, back button, title, an epoxy
 * recycler view and a loading button. It adds two string layout variables, title and subtitle,
 * whose setters are abstract, so the concrete subclass decides how a change reaches the views. The
 * getters return the stored protected fields. Callers obtain an instance with bind on an
 * already-inflated fragment_subscription view.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowAppBarLayout;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.LoadingButton;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
  public final HallowAppBarLayout appBar;

  public final LottieAnimationView animationView;

  public final ImageButton backButton;

  public final CoordinatorLayout coordinatorLayout;

  public final ConstraintLayout container;

  public final TextView titleView;

  public final HallowEpoxyRecyclerView recyclerView;

  public final LoadingButton loadingButton;

  /**
   * Backing value for getTitleText. Nothing in this class writes it, so it stays null until a
   * subclass assigns it.
   */
  protected String titleText;

  protected String subtitleText;

  protected FragmentSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HallowAppBarLayout appBar, LottieAnimationView animationView, ImageButton backButton,
      CoordinatorLayout coordinatorLayout, ConstraintLayout container, TextView titleView,
      HallowEpoxyRecyclerView recyclerView, LoadingButton loadingButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.animationView = animationView;
    this.backButton = backButton;
    this.coordinatorLayout = coordinatorLayout;
    this.container = container;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.loadingButton = loadingButton;
  }

  /**
   * Abstract: storing the value and refreshing views is left to the subclass.
   */
  public abstract void setTitleText(String value);

  /**
   * Returns the stored field as is, which may be null; it does not read the title view.
   */
  public String getTitleText() {
      return titleText;
  }

  public abstract void setSubtitleText(String value);

  public String getSubtitleText() {
      return subtitleText;
  }

  /**
   * One-argument form; passes a null component to the overload below.
   */
  public static FragmentSubscriptionBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Looks up the binding for fragment_subscription on an existing view and casts it to this type.
   */
  public static FragmentSubscriptionBinding bind(View view, Object component) {
    return ((FragmentSubscriptionBinding)ViewDataBinding.bind(component, view, R.layout.fragment_subscription));
  }
}
