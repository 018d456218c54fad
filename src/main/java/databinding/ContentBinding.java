/*
 * Layout binding with no view references, only three bound values: an action callback, a title and
 * a visibility flag, all null until assigned.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class ContentBinding extends ViewDataBinding {

    protected Function0<Unit> onAction;
    protected String title;
    protected Boolean visible;

    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
