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
 * Abstract binding for fragment_tos. Subclasses implement the setters for isLoading, clickListener
 * and isEnabled.
 */
public abstract class TosBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton acceptButton;

    @NonNull
    public final MaterialButton declineButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TosWebView webView;

    protected Boolean isLoading;

    protected View.OnClickListener clickListener;

    protected Boolean isEnabled;

    protected TosBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, MaterialButton acceptButton, MaterialButton declineButton,
        ConstraintLayout contentLayout, TosWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }

    public abstract void setIsLoading(@Nullable Boolean isLoading);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setIsEnabled(@Nullable Boolean isEnabled);

    @NonNull
    public static TosBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    public static TosBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the view must come from fragment_tos.
        return (TosBinding)bind(bindingComponent, view, app.hallow.android.R.layout.fragment_tos);
    }
}
