/*
 * Holds an edit button, a delete button and two LinearLayouts, plus eight bindable values: a
 * routine model, a name, selected and enabled flags, three single-argument callbacks and a
 * no-argument retry callback. There are no setters here, so the fields are assigned elsewhere.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.routine.Routine;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.google.android.material.button.MaterialButton;

public abstract class RoutineItemBinding3 extends ViewDataBinding {

    @Bindable
    protected Routine routine;
    @Bindable
    protected String name;
    @Bindable
    protected Boolean selected;
    /**
     * These three are raw Function1 types, so their argument type is unchecked. Each callback
     * receives an Object and must check its type itself. All three start null and need a null
     * check before invoke.
     */
    @Bindable
    protected Function1 onEdit;
    @Bindable
    protected Function1 onDelete;
    @Bindable
    protected Function1 onToggle;
    @Bindable
    protected Boolean enabled;
    @Bindable
    protected Function0<Unit> onRetry;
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
        super(_bindingComponent, _root, _localFieldCount);
        this.editButton = editButton;
        this.container = container;
        this.deleteButton = deleteButton;
        this.footer = footer;
    }

}
