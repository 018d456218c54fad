/*
 * Abstract binding for the pray-for-prayer list screen. It holds a PrayForUserViewModel view
 * state, a prayer text and a no-argument callback, which subclasses set through the three abstract
 * setters. Its views include a header that is itself a nested LottieTextBinding, an empty-state
 * text, a recycler view, and footer and action texts. inflate and bind attach an existing
 * fragment_pray_for_prayer_list view and cast the library result.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.scenes.community.PrayForUserViewModel;
import app.hallow.android.ui.HallowEpoxyRecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class PrayerListFragmentBinding extends ViewDataBinding {

  protected PrayForUserViewModel.ViewState mScene;

  protected String mPrayerText;

  protected Function0<Unit> mCallback;

  public final ImageButton backButton;

  public final TextView titleText;

  /**
   * This is an included layout's binding rather than a plain view, so the header's own views are
   * reached through this object.
   */
  public final LottieTextBinding headerView;

  public final TextView emptyText;

  public final HallowEpoxyRecyclerView recyclerView;

  public final TextView footerText;

  public final ConstraintLayout rootLayout;

  public final TextView actionText;

  protected PrayerListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView titleText, LottieTextBinding headerView, TextView emptyText,
      HallowEpoxyRecyclerView recyclerView, TextView footerText, ConstraintLayout rootLayout,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.headerView = headerView;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
    this.rootLayout = rootLayout;
    this.actionText = actionText;
  }

  public abstract void setPrayerText(String mPrayerText);

  public abstract void setScene(PrayForUserViewModel.ViewState mScene);

  public abstract void setCallback(Function0<Unit> prayerCallback);

  /**
   * Binds the given view with a null component. getDefaultComponent is called, but its result is
   * not used.
   */
  public static PrayerListFragmentBinding inflate(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public static PrayerListFragmentBinding bind(View view, Object component) {
    return (PrayerListFragmentBinding)bind(component, view, app.hallow.android.R.layout.fragment_pray_for_prayer_list);
  }
}
