/*
 * Holds the image button of an icon-button layout. It also keeps protected slots for a label, a
 * drawable icon and a no-argument callback; the constructor only stores the button after base
 * setup.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconButtonBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    protected String label;

    protected Drawable icon;

    protected kotlin.jvm.functions.Function0<kotlin.Unit> viewModel;

    protected IconButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton backButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
    }

}
