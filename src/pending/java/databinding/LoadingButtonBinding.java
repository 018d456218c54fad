package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.LoadingButton;
import kotlin.jvm.functions.Function0;

/**
 * Wraps one LoadingButton. The text, icon and color variables are boxed Integers, so any of them
 * can be null while unset.
 */
public abstract class LoadingButtonBinding extends ViewDataBinding {

    public final LoadingButton loadingButton;

    protected Integer buttonTextRes;

    protected Integer buttonIconRes;

    protected Integer buttonColorRes;

    protected Boolean isLoading;

    protected Function0 clickHandler;

    protected LoadingButtonBinding(Object bindingComponent, View root, int localFieldCount, LoadingButton loadingButton) {
        super(bindingComponent, root, localFieldCount);
        this.loadingButton = loadingButton;
    }
}
