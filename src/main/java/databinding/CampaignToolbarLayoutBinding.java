/*
 * Holds typed, final references to every view and nested binding in the campaign toolbar layout,
 * which a concrete subclass resolves and hands to the protected constructor. Callers get an
 * instance only through the static inflate methods. These inflate R.layout.campaign_toolbar_layout
 * through ViewDataBinding.inflateInternal and cast the result to this type. The three-argument
 * inflate delegates to the four-argument form with a null component. Each field is assigned once
 * in the constructor and never changes.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;
import app.hallow.android.ui.StatusBarFadeView;
import app.hallow.android.ui.TileImageView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Declares no binding logic of its own: setVariable, executeBindings and the dirty-flag
 * bookkeeping belong to ViewDataBinding and whatever subclass the layout registers, since this
 * class is abstract.
 */
public abstract class CampaignToolbarLayoutBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final Barrier barrier;
    public final ComposeView composeView;
    public final ConstraintLayout contentLayout;
    /**
     * campaignShareItem, tabLayout, campaignUpdatesItem and toolbarShimmer are nested bindings rather than
     * views, and their views are reached through them.
     */
    public final TextAndImageBinding campaignShareItem;
    public final HallowTabLayoutBinding tabLayout;
    public final CampaignPostBinding2 campaignUpdatesItem;
    public final ComposeView footerComposeView;
    public final LoadingButton primaryButton;
    public final TextView titleText;
    public final View topDivider;
    public final View bottomDivider;
    public final LinearLayout actionsLayout;
    public final BaseEmptyBinding toolbarShimmer;
    public final LoadingButton secondaryButton;
    public final Toolbar toolbar;
    public final ImageButton closeButton;
    public final LinearLayout shareLayout;
    public final View overlayView;
    public final StatusBarFadeView statusBarFade;
    public final TextView subtitleText;
    public final LinearLayout contentContainer;
    public final TileImageView heroImage;
    public final TileImageView thumbnailImage;
    public final TextView descriptionText;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout bodyLayout;
    public final TextView footerText;
    public final ConstraintLayout footerLayout;
    public final LinearLayout updatesLayout;

    /**
     * Every view and nested binding arrives already resolved by the subclass and is stored exactly
     * once, so an instance keeps pointing at the same views for its whole life.
     */
    protected CampaignToolbarLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                           ImageButton backButton, Barrier barrier, ComposeView composeView, ConstraintLayout contentLayout,
                                           TextAndImageBinding campaignShareItem, HallowTabLayoutBinding tabLayout, CampaignPostBinding2 campaignUpdatesItem,
                                           ComposeView footerComposeView, LoadingButton primaryButton, TextView titleText, View topDivider,
                                           View bottomDivider, LinearLayout actionsLayout, BaseEmptyBinding toolbarShimmer, LoadingButton secondaryButton,
                                           Toolbar toolbar, ImageButton closeButton, LinearLayout shareLayout, View overlayView,
                                           StatusBarFadeView statusBarFade, TextView subtitleText, LinearLayout contentContainer,
                                           TileImageView heroImage, TileImageView thumbnailImage, TextView descriptionText,
                                           CollapsingToolbarLayout collapsingToolbar, ConstraintLayout bodyLayout, TextView footerText,
                                           ConstraintLayout footerLayout, LinearLayout updatesLayout) {
        // bindingComponent, root and localFieldCount go to ViewDataBinding unchanged before any
        // field is assigned, because Java requires the super call to come first.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.barrier = barrier;
        this.composeView = composeView;
        this.contentLayout = contentLayout;
        this.campaignShareItem = campaignShareItem;
        this.tabLayout = tabLayout;
        this.campaignUpdatesItem = campaignUpdatesItem;
        this.footerComposeView = footerComposeView;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.actionsLayout = actionsLayout;
        this.toolbarShimmer = toolbarShimmer;
        this.secondaryButton = secondaryButton;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
        this.shareLayout = shareLayout;
        this.overlayView = overlayView;
        this.statusBarFade = statusBarFade;
        this.subtitleText = subtitleText;
        this.contentContainer = contentContainer;
        this.heroImage = heroImage;
        this.thumbnailImage = thumbnailImage;
        this.descriptionText = descriptionText;
        this.collapsingToolbar = collapsingToolbar;
        this.bodyLayout = bodyLayout;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.updatesLayout = updatesLayout;
    }

    /**
     * Overload for callers without a binding component; it resolves to the four-argument form, so
     * both entry points inflate the same layout.
     */
    public static CampaignToolbarLayoutBinding inflate(LayoutInflater inflater,
                                                       ViewGroup root, boolean attachToRoot) {
        // The value returned here is not kept; the component forwarded on the next line is null
        // either way.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static CampaignToolbarLayoutBinding inflate(LayoutInflater inflater,
                                                       ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding registered for that layout; the cast throws
        // ClassCastException if that binding does not extend this class.
        return (CampaignToolbarLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.campaign_toolbar_layout, root, attachToRoot, component);
    }

}
