/*
 * Declares chained setters for a toggle row: loading and selected flags, a no-argument select
 * callback, and an id.
 */
package zenvivia;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface ToggleItemBuilder {
    ToggleItemBuilder setLoading(Boolean value);

    ToggleItemBuilder id(CharSequence value);

    ToggleItemBuilder setSelected(Boolean value);

    ToggleItemBuilder setOnSelect(Function0<Unit> value);
}
