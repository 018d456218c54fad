package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import callbacks.Callback;

/**
 * Base binding with no view references. It holds only the action, title and visibility values.
 */
public abstract class ContentBinding extends ViewDataBinding {

    protected Callback mOnAction;
    protected String mTitle;
    protected Boolean mVisible;

    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
