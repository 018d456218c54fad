/*
 * Chained setters for a text item's stable id, text and no-argument action callback.
 */
package zenvivia;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface TextItemModelBuilder {
   TextItemModelBuilder setStableId(CharSequence id);

   TextItemModelBuilder text(String text);

   TextItemModelBuilder setOnAction(Function0<Unit> onAction);
}
