/*
 * Abstract binding that has no view fields, only three protected variables (a Guide, a raw
 * Function1 click callback and an image URL) for subclasses.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.Guide;

import kotlin.jvm.functions.Function1;

public abstract class GuideBinding extends ViewDataBinding {
    protected Guide guide;

    protected Function1 guideClick;

    protected String imageUrl;

    protected GuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
