/*
 * Holds a single LoadingButton view and five bindable values: three Integers, a cancelable flag
 * and a no-argument dismiss callback. All of them start null.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.LoadingButton;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class LoadingButtonBinding3 extends ViewDataBinding {

    /**
     * These are boxed Integers, so they are null until assigned. A reader must handle null before
     * using them as numbers.
     */
    @Bindable
    protected Integer titleRes;
    @Bindable
    protected Integer messageRes;
    @Bindable
    protected Integer iconRes;
    @Bindable
    protected Boolean cancelable;
    @Bindable
    protected Function0<Unit> onDismiss;
    @NonNull
    public final LoadingButton button;

    protected LoadingButtonBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingButton button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

}
