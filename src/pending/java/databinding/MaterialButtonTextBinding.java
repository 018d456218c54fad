package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import com.google.android.material.button.MaterialButton;

/**
 * Action button plus message text. The title and subtitle are variables, not views; only the
 * button and the message are exposed as view fields.
 */
public abstract class MaterialButtonTextBinding extends ViewDataBinding {

    public final MaterialButton actionButton;

    public final TextView messageText;

    protected String titleText;

    protected String subtitleText;

    protected Boolean isEnabled;

    protected Function0 clickHandler;

    protected MaterialButtonTextBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton actionButton, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.messageText = messageText;
    }
}
