/*
 * Declares the view handles of the fragment_tos layout: root and overlay containers, accept and
 * decline buttons and a TosWebView. It also keeps protected slots for two nullable flags and a
 * click listener. The static bind overloads attach an already inflated view, with the one-argument
 * form delegating with a null binding component.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.TosWebView;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract binding for fragment_tos. Subclasses implement the setters for useContentColor,
 * onFollowAudioClick and showFollowAudio.
 */
public abstract class TosBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton acceptButton;

    @NonNull
    public final MaterialButton declineButton;

    @NonNull
    public final ConstraintLayout overlay;

    @NonNull
    public final TosWebView webview;

    protected Boolean isLoading;

    protected View.OnClickListener clickListener;

    protected Boolean isEnabled;

    protected TosBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, MaterialButton acceptButton, MaterialButton declineButton,
        ConstraintLayout overlay, TosWebView webview) {
        // The base constructor receives the observed local field count before the handles are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.overlay = overlay;
        this.webview = webview;
    }

    public abstract void setUseContentColor(@Nullable Boolean isLoading);

    public abstract void setOnFollowAudioClick(@Nullable View.OnClickListener clickListener);

    public abstract void setShowFollowAudio(@Nullable Boolean isEnabled);

    @NonNull
    public static TosBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    public static TosBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view's binding belongs to fragment_tos, because the base bind looks
        // the binding up by that layout id.
        return (TosBinding)bind(bindingComponent, view, app.hallow.android.R.layout.fragment_tos);
    }
}
