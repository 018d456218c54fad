/*
 * Holds the views of the downloads empty state, which a concrete binding finds and passes to the
 * constructor: title and description text, an animation, a guideline, a text container, a
 * downloads button and a retry button that can show loading. There are no variables or setters, so
 * callers read and change these final view fields directly.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.LoadingButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * Base of the downloads empty-state binding (DownloadsSectionBinding): the views its layout names
 * by id, and no variables.
 */
public abstract class DownloadsEmptyStateBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final MaterialButton downloadsButton;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayout textRoot;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LoadingButton retryButton;

    /**
     * A subclass must pass the views in this parameter order. descriptionView and titleView share
     * a type, so swapping them would compile and bind the wrong text views.
     */
    protected DownloadsEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView descriptionView, MaterialButton downloadsButton, Guideline guideline,
        LottieAnimationView animationView, LinearLayout textRoot, TextView titleView,
        LoadingButton retryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = descriptionView;
        this.downloadsButton = downloadsButton;
        this.guideline = guideline;
        this.animationView = animationView;
        this.textRoot = textRoot;
        this.titleView = titleView;
        this.retryButton = retryButton;
    }
}
