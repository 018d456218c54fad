package databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that holds a title, a text with its progress and compound drawables, and keeps no
 * view references.
 */
public abstract class TitleTextBinding2 extends ViewDataBinding {

    @Bindable
    protected String title;
    @Bindable
    protected android.text.SpannableStringBuilder text;
    @Bindable
    protected Integer progress;
    @Bindable
    protected Integer startValue;
    @Bindable
    protected Integer endValue;
    @Bindable
    protected Integer leftValue;
    @Bindable
    protected Integer rightValue;

    protected TitleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
