/*
 * Abstract binding for the consent dialog layout. It exposes the actions container, keeps title
 * and body text for the subclass setters, and looks up bindings for views already built from that
 * layout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.hallow.android.R;

public abstract class ConsentDialogBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout actionsLayout;
    @Nullable
    protected String bodyText;
    @Nullable
    protected String titleText;
    protected ConsentDialogBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull LinearLayout actionsLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actionsLayout = actionsLayout;
    }
    public abstract void setBodyText(@Nullable String bodyText);

    public String getBodyText() {
        return bodyText;
    }
    public abstract void setTitleText(@Nullable String titleText);

    public String getTitleText() {
        return titleText;
    }

    /**
     * Despite its name, this binds an existing view rather than inflating one and passes a null
     * component; the default component fetched first is discarded.
     */
    @NonNull
    public static ConsentDialogBinding inflate(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    public static ConsentDialogBinding bind(@NonNull View view,
         @Nullable java.lang.Object component) {
        // Delegates to ViewDataBinding's lookup for dialog_consent_layout and casts the result to
        // this type.
        return (ConsentDialogBinding)bind(component, view, R.layout.dialog_consent_layout);
    }
}
