/*
 * Abstract binding base for a switch row: an image, a label and a material switch, with title,
 * subtitle, icon resource, checked state and a checked-change callback that subclasses apply.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SwitchRowBinding3 extends ViewDataBinding {

    public final ShapeableImageView imageView;

    public final TextView labelView;

    public final SwitchMaterial toggleSwitch;

    protected String title;

    protected String subtitle;

    protected Integer iconRes;

    /**
     * Boxed and nullable, so implementations must handle a null checked state.
     */
    protected Boolean checked;

    /**
     * Raw Function1, so its argument type is not checked here.
     */
    protected kotlin.jvm.functions.Function1 onCheckedChange;

    protected SwitchRowBinding3(Object bindingComponent, View view, int localFieldCount, ShapeableImageView imageView, TextView labelView, SwitchMaterial toggleSwitch) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.labelView = labelView;
        this.toggleSwitch = toggleSwitch;
    }
}
