package databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that holds only a title string and keeps no view references.
 */
public abstract class TitleTextBinding2 extends ViewDataBinding {

    @Bindable
    protected String title;

    protected TitleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
