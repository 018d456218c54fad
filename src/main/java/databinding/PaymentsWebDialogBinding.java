/*
 * Abstract binding for the payments web dialog that holds a close button and a PaymentsWebView.
 * Its static methods bind an existing view through ViewDataBinding's bind with the
 * dialog_payments_web layout id and cast the result to this type.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.scenes.payments.PaymentsWebView;

public abstract class PaymentsWebDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final PaymentsWebView webView;

    protected PaymentsWebDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , PaymentsWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.webView = webView;
    }

    @NonNull
    public static PaymentsWebDialogBinding inflate(@NonNull View v) {
        // The default component is fetched and dropped; inflate only calls bind with a null
        // component on the view it is given.
        DataBindingUtil.getDefaultComponent();
        return bind(v, null);
    }
    @NonNull
    public static PaymentsWebDialogBinding bind(@NonNull View v, @Nullable Object component) {
        return (PaymentsWebDialogBinding)bind(component, v, R.layout.dialog_payments_web);
    }
}
