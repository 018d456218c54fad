/*
 * Abstract binding for the payments web screen that exposes its close button, loading overlay and
 * web view. Both static methods attach a binding to an already inflated view through
 * ViewDataBinding.bind, using the fragment_payments_web layout id and a null component.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.scenes.payments.PaymentsWebView;

public abstract class PaymentsWebBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final ConstraintLayout loadingView;
    public final PaymentsWebView webView;

    protected PaymentsWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , ConstraintLayout loadingView
        , PaymentsWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    /**
     * Binds the given, already inflated view rather than inflating a new one.
     */
    public static PaymentsWebBinding inflate(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static PaymentsWebBinding bind(View view,
            Object component) {
        return (PaymentsWebBinding) ViewDataBinding.bind(component, view, R.layout.fragment_payments_web);
    }

}
