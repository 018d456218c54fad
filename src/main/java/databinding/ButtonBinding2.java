/*
 * Holds the view reference and bound values for a layout built around one Material button. The
 * constructor passes the binding component, root view and local field count to ViewDataBinding,
 * then stores the button.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class ButtonBinding2 extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;
    /**
     * The bound values are boxed or nullable objects, so each stays null until something assigns
     * it.
     */
    protected Boolean enabled;
    protected String hint;
    protected String label;
    protected Function0<Unit> onClick;

    protected ButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
}
