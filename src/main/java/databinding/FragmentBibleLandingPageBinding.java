/*
 * Declares the view references of the Bible landing page layout, headers, recyclers, buttons, a
 * carousel, a motion layout and a drawer, together with a view-model variable that concrete
 * subclasses bind. The static methods attach a binding to a view that is already inflated. They
 * resolve the binding through ViewDataBinding's layout lookup for fragment_bible_landing_page and
 * cast the result to this type. The constructor only stores the views it is given, so views and
 * field names are tied by parameter position, not by declaration order.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.BibleCarousel;
import app.hallow.android.ui.ExtendedEdgeDrawerLayout;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.button.MaterialButton;

import app.di.injection.BibleLandingPageViewModel;

public abstract class FragmentBibleLandingPageBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final ConstraintLayout bodyLayout;
    public final BibleCarousel carousel;
    public final LoadingButton submitButton;
    public final ImageButton moreButton;
    public final HallowEpoxyRecyclerView itemsRecycler;
    public final MaterialButton shareButton;
    public final MaterialButton actionButton;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    public final View divider;
    public final MotionLayout motionLayout;
    public final HallowEpoxyRecyclerView relatedRecycler;
    public final ExtendedEdgeDrawerLayout drawerLayout;
    public final LinearLayout tabsLayout;

    /**
     * Holds the view model for subclasses to read in their binding pass; it is set only through
     * their setViewModel implementation.
     */
    protected BibleLandingPageViewModel mViewModel;

    /**
     * The parameter order differs from the field order above, so any caller must pass views in
     * this parameter order.
     */
    protected FragmentBibleLandingPageBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingButton submitButton, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, HallowEpoxyRecyclerView itemsRecycler, MaterialButton actionButton, LinearLayout tabsLayout, HallowEpoxyRecyclerView relatedRecycler, ConstraintLayout footerLayout, ExtendedEdgeDrawerLayout drawerLayout, MotionLayout motionLayout, ImageButton backButton, BibleCarousel carousel, ImageButton moreButton, View divider, MaterialButton shareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.itemsRecycler = itemsRecycler;
        this.actionButton = actionButton;
        this.tabsLayout = tabsLayout;
        this.relatedRecycler = relatedRecycler;
        this.footerLayout = footerLayout;
        this.drawerLayout = drawerLayout;
        this.motionLayout = motionLayout;
        this.backButton = backButton;
        this.carousel = carousel;
        this.moreButton = moreButton;
        this.divider = divider;
        this.shareButton = shareButton;
    }

    public static FragmentBibleLandingPageBinding inflate(View view) {
        // The default component returned here is discarded, and binding proceeds with a null
        // component.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static FragmentBibleLandingPageBinding bind(View view, Object component) {
        // The cast succeeds only if the binding registered for fragment_bible_landing_page is a
        // subclass of this type.
        return (FragmentBibleLandingPageBinding) bind(component, view, R.layout.fragment_bible_landing_page);
    }

    public abstract void setViewModel(BibleLandingPageViewModel bibleLandingPageViewModel);
}
