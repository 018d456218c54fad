/*
 * Gives typed access to the views of the fragment_prayer layout, plus ten bindable callbacks and a
 * view model. The views include two Compose views, a shimmer loading layout, a toolbar and an
 * included header binding. bind attaches to a view that is already inflated, using
 * ViewDataBinding.bind, and casts the result; the one-argument form passes a null binding
 * component. The setters are abstract and left to a concrete subclass. Only four values have
 * getters here, and each returns its protected field as stored, which is null until set.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowShimmerLayout;
import app.hallow.android.ui.LoadingButton;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import prayer.PrayerDetailViewModel;

public abstract class PrayerBinding extends ViewDataBinding {

    @NonNull
    public final LoadingButton sendButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ComposeView composeHeader;
    @NonNull
    public final LoadingButton playButton;
    @NonNull
    public final ImageButton shareButton;
    /**
     * This is the included header layout's own binding. Unlike the view fields it is marked
     * Nullable, so code that touches it must handle null.
     */
    @Nullable
    public final GuideTrackBinding headerLayout;
    @NonNull
    public final LoadingButton saveButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ComposeView contentCompose;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LoadingButton reminderButton;
    @NonNull
    public final HallowShimmerLayout loadingShimmer;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView footerText;

    @Bindable
    protected PrayerDetailViewModel viewModel;
    @Bindable
    protected Function0<Unit> onBackClick;
    @Bindable
    protected Function0<Unit> onPrimaryClick;
    @Bindable
    protected View.OnClickListener onShareClick;
    @Bindable
    protected View.OnClickListener onPrayClick;
    @Bindable
    protected View.OnClickListener onCloseClick;
    /**
     * Function1 is used raw here and for onDateSelected, so argument and result types are not
     * checked at compile time.
     */
    @Bindable
    protected Function1 onItemSelected;
    @Bindable
    protected Function1 onDateSelected;
    @Bindable
    protected View.OnClickListener onMoreClick;
    @Bindable
    protected Function0<Unit> onRetryClick;

    /**
     * localFieldCount sizes ViewDataBinding's observed-field slots. The sixteen views and the
     * header binding are stored exactly as passed.
     */
    protected PrayerBinding(Object bindingComponent, View root, int localFieldCount
        , LoadingButton sendButton, ImageButton backButton, ComposeView composeHeader
        , LoadingButton playButton, ImageButton shareButton, GuideTrackBinding headerLayout
        , LoadingButton saveButton, TextView titleText, ComposeView contentCompose
        , NestedScrollView scrollView, LoadingButton reminderButton, HallowShimmerLayout loadingShimmer
        , TextView dateText, Toolbar toolbar, ConstraintLayout rootLayout
        , TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.sendButton = sendButton;
        this.backButton = backButton;
        this.composeHeader = composeHeader;
        this.playButton = playButton;
        this.shareButton = shareButton;
        this.headerLayout = headerLayout;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.contentCompose = contentCompose;
        this.scrollView = scrollView;
        this.reminderButton = reminderButton;
        this.loadingShimmer = loadingShimmer;
        this.dateText = dateText;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.footerText = footerText;
    }

    public static PrayerBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }


    public static PrayerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on R.layout.fragment_prayer resolving to a subclass of this type.
        return (PrayerBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_prayer);
    }

    public abstract void setOnCloseClick(@Nullable View.OnClickListener onCloseClick);

    public abstract void setOnDateSelected(@Nullable Function1 onDateSelected);

    public abstract void setOnRetryClick(@Nullable Function0<Unit> onRetryClick);

    public abstract void setOnBackClick(@Nullable Function0<Unit> onBackClick);

    /**
     * Returns whatever the last setOnBackClick call stored, or null before any call.
     */
    public Function0<Unit> getOnBackClick() {
        return onBackClick;
    }

    public abstract void setOnShareClick(@Nullable View.OnClickListener onShareClick);

    public abstract void setOnPrayClick(@Nullable View.OnClickListener onPrayClick);

    public View.OnClickListener getOnPrayClick() {
        return onPrayClick;
    }

    public abstract void setOnMoreClick(@Nullable View.OnClickListener onMoreClick);

    public View.OnClickListener getOnMoreClick() {
        return onMoreClick;
    }

    public abstract void setOnItemSelected(@Nullable Function1 onItemSelected);

    public abstract void setViewModel(@Nullable PrayerDetailViewModel viewModel);

    /**
     * Returns the last view model set, or null before setViewModel runs.
     */
    public PrayerDetailViewModel getViewModel() {
        return viewModel;
    }


}
