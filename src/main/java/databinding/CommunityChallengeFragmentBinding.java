/*
 * Abstract data-binding base for fragment_community_challenge. It holds three view references and
 * five variables: a click handler, join, share and leave callbacks, and a view model. A concrete
 * subclass implements the abstract setters, while the getters here return the protected fields.
 * Both bind overloads end in ViewDataBinding.bind with this layout id and cast the result to this
 * type.
 */
package databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.hallow.android.R;
import app.hallow.android.deeplink.Deeplink;
import app.hallow.android.models.CommunityChallenge;
import app.hallow.android.models.RelatedLink;
import app.hallow.android.ui.CommunityChallengeToolbarLayout;

import subscription2.CommunityChallengeDetailViewModel;

public abstract class CommunityChallengeFragmentBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;

    public final CommunityChallengeToolbarLayout toolbarLayout;

    public final ViewPager2 viewPager;

    /**
     * The getters return these fields as they are, so each one reads null until something assigns
     * it.
     */
    protected View.OnClickListener clickHandler;

    protected Function1<Deeplink, Unit> onJoinClick;

    protected Function1<CommunityChallenge, Unit> onShareClick;

    protected CommunityChallengeDetailViewModel mViewModel;

    protected Function1<RelatedLink, Unit> onLeaveClick;

    /**
     * localFieldCount goes straight to ViewDataBinding. The three view references are fixed here
     * and never change for this binding.
     */
    protected CommunityChallengeFragmentBinding(Object bindingComponent,
            View root, int localFieldCount, CoordinatorLayout coordinatorLayout,
            CommunityChallengeToolbarLayout toolbarLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.toolbarLayout = toolbarLayout;
        this.viewPager = viewPager;
    }

    /**
     * Each setter is abstract, so the concrete subclass decides how a new value reaches the views.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);

    public View.OnClickListener getClickHandler() {
        return clickHandler;
    }

    public abstract void setOnJoinClick(Function1<Deeplink, Unit> onJoinClick);

    public Function1<Deeplink, Unit> getOnJoinClick() {
        return onJoinClick;
    }

    public abstract void setOnShareClick(Function1<CommunityChallenge, Unit> onShareClick);

    public Function1<CommunityChallenge, Unit> getOnShareClick() {
        return onShareClick;
    }

    public abstract void setViewModel(CommunityChallengeDetailViewModel viewModel);

    public CommunityChallengeDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOnLeaveClick(Function1<RelatedLink, Unit> onLeaveClick);

    public Function1<RelatedLink, Unit> getOnLeaveClick() {
        return onLeaveClick;
    }

    /**
     * Binds an already inflated root with a null binding component, exactly as bind(root, null)
     * does.
     */
    public static CommunityChallengeFragmentBinding bind(View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    public static CommunityChallengeFragmentBinding bind(View root, Object bindingComponent) {

        // The layout id tells the data binding library which generated binding to build for this
        // root, and the result is cast to this base type.
        return (CommunityChallengeFragmentBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_community_challenge);
    }
}
