/*
 * Binds the challenge toolbar layout, a collapsing toolbar with header, details, tags, Compose
 * progress and footer areas, and exposes every view and nested binding as a public final field.
 * Callers create it through the inflate overloads, which run the layout through
 * ViewDataBinding.inflateInternal and cast the result to this type. The constructor only copies
 * the views it is handed. It defines no layout variables, so nothing here schedules a rebind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;
import app.hallow.android.ui.StatusBarFadeView;
import app.hallow.android.ui.TileImageView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CommunityChallengeToolbarBinding extends ViewDataBinding {
  public final ImageButton backButton;

  /**
   * Binding of an included layout rather than a plain view, so its own views are reached through
   * this object.
   */
  public final HallowTabLayoutBinding menuBinding;

  public final LoadingButton cta;

  public final View topSpacer;

  public final View detailsBackgroundFade;

  public final LinearLayout detailsLayout;

  /**
   * Also a nested binding for an included layout; it has its own lifecycle inside this binding's
   * root.
   */
  public final BaseBinding2 headerBinding;

  public final Toolbar toolbar;

  public final ImageButton shareButton;

  public final ComposeView progressBar;

  public final ComposeView composeFooter;

  public final ConstraintLayout container;

  public final StatusBarFadeView fadeView;

  public final TextView story;

  public final FlexboxLayout tags;

  public final TileImageView tileImage;

  public final TextView subtitleView;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ConstraintLayout toolbarRoot;

  public final TextView dateView;

  public final ConstraintLayout footerContainer;

  /**
   * Receives views already found in the inflated hierarchy and stores each one in the field of the
   * same name. The super call must run first because ViewDataBinding owns the root and field-count
   * bookkeeping.
   */
  protected CommunityChallengeToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, HallowTabLayoutBinding menuBinding,
      LoadingButton cta, View topSpacer, View detailsBackgroundFade, LinearLayout detailsLayout,
      BaseBinding2 headerBinding, Toolbar toolbar, ImageButton shareButton,
      ComposeView progressBar, ComposeView composeFooter, ConstraintLayout container,
      StatusBarFadeView fadeView, TextView story, FlexboxLayout tags,
      TileImageView tileImage, TextView subtitleView, CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout toolbarRoot, TextView dateView, ConstraintLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.menuBinding = menuBinding;
    this.cta = cta;
    this.topSpacer = topSpacer;
    this.detailsBackgroundFade = detailsBackgroundFade;
    this.detailsLayout = detailsLayout;
    this.headerBinding = headerBinding;
    this.toolbar = toolbar;
    this.shareButton = shareButton;
    this.progressBar = progressBar;
    this.composeFooter = composeFooter;
    this.container = container;
    this.fadeView = fadeView;
    this.story = story;
    this.tags = tags;
    this.tileImage = tileImage;
    this.subtitleView = subtitleView;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbarRoot = toolbarRoot;
    this.dateView = dateView;
    this.footerContainer = footerContainer;
  }

  /**
   * Convenience overload: the default component is read and its result discarded, then null is
   * passed on as the component.
   */
  public static CommunityChallengeToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates community_challenge_toolbar_layout into root, attaching it only when attachToRoot is
   * true. If the layout's binding class were not this type, the cast would throw
   * ClassCastException.
   */
  public static CommunityChallengeToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((CommunityChallengeToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.community_challenge_toolbar_layout, root, attachToRoot, component));
  }
}
