package zenvivia;

import callbacks.Callback;

/**
 * Chained builder for text item models.
 */
public interface TextItemModelBuilder {
   TextItemModelBuilder setStableId(CharSequence id);

   TextItemModelBuilder text(String text);

   TextItemModelBuilder setOnAction(Callback onAction);
}
