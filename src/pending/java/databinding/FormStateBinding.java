package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

/**
 * Carries only layout variables and no view fields. The boxed types let each variable stay null
 * until it is set.
 */
public abstract class FormStateBinding extends ViewDataBinding {

    protected String text;

    protected Boolean isEnabled;

    protected Integer count;

    protected Function0 errorMessage;

    protected Boolean isVisible;

    protected FormStateBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
