/*
 * Holds two text views and a Material switch for a row, plus bound values for the switch state,
 * the label and hint text, and a toggle callback. The constructor stores the three views and
 * passes its other arguments to ViewDataBinding.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class SwitchRowBinding4 extends ViewDataBinding {

    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final SwitchMaterial toggleSwitch;
    /**
     * Boxed, so null is possible alongside true and false.
     */
    protected Boolean switchChecked;
    protected String hintText;
    protected String labelText;
    protected Function0<Unit> onToggle;

    protected SwitchRowBinding4(Object _bindingComponent, View _root, int _localFieldCount, TextView primaryText, TextView secondaryText,
            SwitchMaterial toggleSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.toggleSwitch = toggleSwitch;
    }
}
