/*
 * Carries one bindable backend subscription model and holds no view references. The field is null
 * until assigned.
 */
package databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.BackendSubscriptionModel;

public abstract class SubscriptionBinding extends ViewDataBinding {

    @Bindable
    protected BackendSubscriptionModel subscription;

    protected SubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
