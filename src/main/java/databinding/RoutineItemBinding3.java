package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.routine.Routine;

import callbacks.BooleanAction;
import callbacks.Callback;

import com.google.android.material.button.MaterialButton;

/**
 * Routine item binding with eight variables and four views. selected and enabled are boxed, so
 * null is possible and is separate from false.
 */
public abstract class RoutineItemBinding3 extends ViewDataBinding {

    @Bindable
    protected Routine routine;
    @Bindable
    protected String name;
    @Bindable
    protected Boolean selected;
    @Bindable
    protected BooleanAction onEdit;
    @Bindable
    protected BooleanAction onDelete;
    @Bindable
    protected BooleanAction onToggle;
    @Bindable
    protected Boolean enabled;
    @Bindable
    protected Callback onRetry;
    @NonNull
    public final MaterialButton editButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialButton deleteButton;
    @NonNull
    public final LinearLayout footer;

    protected RoutineItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton editButton
        , LinearLayout container
        , MaterialButton deleteButton
        , LinearLayout footer
    ) {
        // The superclass is set up first, then the views are assigned in parameter order, so call
        // sites must pass them in that order.
        super(_bindingComponent, _root, _localFieldCount);
        this.editButton = editButton;
        this.container = container;
        this.deleteButton = deleteButton;
        this.footer = footer;
    }

}
