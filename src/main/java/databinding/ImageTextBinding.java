/*
 * Holds an image view and two text views, plus four bindable values: text, label, an enabled flag
 * and a no-argument click callback. There are no setters or getters here, so the fields are
 * assigned elsewhere.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class ImageTextBinding extends ViewDataBinding {

    @Bindable
    protected String text;
    @Bindable
    protected String label;
    /**
     * A boxed Boolean, so it can be null as well as true or false. Unboxing it directly would
     * throw when it is null.
     */
    @Bindable
    protected Boolean enabled;
    @Bindable
    protected Function0<Unit> onClick;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
