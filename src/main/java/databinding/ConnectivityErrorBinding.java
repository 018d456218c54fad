/*
 * Gives typed access to the seven views of the connectivity error layout and creates them by
 * inflation. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.connectivity_error_layout, and the three-argument form supplies a null binding
 * component. The protected constructor only stores the views a concrete subclass passes in. The
 * type declares no bindable variables, so it has no setters.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public abstract class ConnectivityErrorBinding extends ViewDataBinding {



    @NonNull
    public final TextView titleView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final LoadingButton retryButton;




    /**
     * localFieldCount goes to ViewDataBinding to size its observed-field slots; each view is
     * stored in parameter order.
     */
    protected ConnectivityErrorBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView, MaterialButton actionButton, Guideline guideline
        , LottieAnimationView animationView, LinearLayout contentLayout, TextView messageView
        , LoadingButton retryButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.guideline = guideline;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.messageView = messageView;
        this.retryButton = retryButton;
    }

    /**
     * Following LayoutInflater rules, with attachToRoot true the inflated layout is added to root,
     * and with a null root nothing is attached.
     */
    public static ConnectivityErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    @NonNull
    public static ConnectivityErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on this layout id resolving to a subclass of this type.
        return (ConnectivityErrorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.connectivity_error_layout, root, attachToRoot, bindingComponent);
    }

}
