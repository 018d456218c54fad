/*
 * Abstract binding for the activity_router layout that exposes its animation view and guideline as
 * public final fields, set once by the constructor. Both inflate overloads end in inflateInternal,
 * which builds the concrete binding for that layout without attaching it to a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityRouterBinding extends ViewDataBinding {

    public final LottieAnimationView lottieView;
    public final Guideline guideline;

    protected ActivityRouterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView lottieView, Guideline guideline
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
        this.guideline = guideline;
    }

    /**
     * Passes a null component onward; the default component fetched just before is discarded.
     */
    public static ActivityRouterBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static ActivityRouterBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityRouterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_router, null, false, component);
    }
}
