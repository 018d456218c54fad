/*
 * Declares chainable setters for an item's enabled flag, tap callback, id and text.
 */
package zenvivia;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface ActionTextModelBuilder {

    ActionTextModelBuilder setEnabled(Boolean enabled);

    ActionTextModelBuilder setOnTap(Function0<Unit> onTap);

    ActionTextModelBuilder id(long id);

    ActionTextModelBuilder text(String text);
}
