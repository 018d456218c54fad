/*
 * Holds an image view and a title view, plus two bindable values: a click callback and a deeplink
 * card model. Both values start null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.section.SectionDeeplinkCard;

import kotlin.jvm.functions.Function1;

public abstract class DeeplinkCardBinding extends ViewDataBinding {

    /**
     * A raw Function1, so its argument type is unchecked. Whatever calls invoke can pass any
     * Object, and the callback must check the type itself.
     */
    @Bindable
    protected Function1 onClick;
    @Bindable
    protected SectionDeeplinkCard deeplinkCard;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    protected DeeplinkCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }

}
