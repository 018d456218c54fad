/*
 * Declares chainable setters for an action item, each returning the builder: enabled state, text
 * resource, title, background resource and tap callback.
 */
package zenvivia;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface ActionItemBuilder {
   ActionItemBuilder enabled(Boolean enabled);

   ActionItemBuilder textRes(Integer textRes);

   ActionItemBuilder title(CharSequence charSequence);

   ActionItemBuilder backgroundRes(Integer backgroundRes);

   ActionItemBuilder onTap(Function0<Unit> callback);
}
