/*
 * Declares the views and variables of the campaign screen binding and leaves each variable setter
 * abstract for a subclass to implement. The static inflate helpers bind an existing view against
 * the fragment_campaign layout through ViewDataBinding.bind. They cast the result, so they throw
 * ClassCastException if the binding produced for that layout is not a CampaignFragmentBinding.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.hallow.android.ui.CampaignToolbarLayout;
import campaign.CampaignDetailViewModel;
import kotlin.jvm.functions.Function1;

public abstract class CampaignFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final CampaignToolbarLayout toolbarLayout;

    @NonNull
    public final ViewPager2 pager;

    // variables
    protected CampaignDetailViewModel viewModel;

    protected View.OnClickListener backClickListener;

    protected View.OnClickListener nextClickListener;

    protected View.OnClickListener shareClickListener;

    protected Function1 onEndReached;

    protected Function1 onRetry;

    /**
     * The views are taken from the subclass's bindings array, and the field count is passed on to
     * ViewDataBinding unchanged.
     */
    protected CampaignFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinatorLayout, CampaignToolbarLayout toolbarLayout, ViewPager2 pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.toolbarLayout = toolbarLayout;
        this.pager = pager;
    }

    public abstract void setViewModel(@Nullable CampaignDetailViewModel ViewModel);


    public abstract void setBackClickListener(@Nullable View.OnClickListener BackClickListener);
    public abstract void setNextClickListener(@Nullable View.OnClickListener NextClickListener);
    public abstract void setShareClickListener(@Nullable android.view.View.OnClickListener ShareClickListener);
    public abstract void setOnEndReached(@Nullable Function1 OnEndReached);
    public abstract void setOnRetry(@Nullable Function1 OnRetry);

    @NonNull
    public static CampaignFragmentBinding inflate(@NonNull View inflater) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, null);
    }


    @NonNull
    public static CampaignFragmentBinding inflate(@NonNull View inflater, @Nullable Object bindingComponent) {
        // The view must already come from fragment_campaign; bind maps an existing view tree and
        // does not create one.
        return (CampaignFragmentBinding)ViewDataBinding.bind(bindingComponent, inflater, app.hallow.android.R.layout.fragment_campaign);
    }
}
