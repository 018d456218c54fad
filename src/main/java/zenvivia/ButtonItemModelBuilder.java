/*
 * Chained setters for a button item's text, click and long-click listeners, enabled and selected
 * flags and a variable-length list of margins.
 */
package zenvivia;

import android.view.View;

public interface ButtonItemModelBuilder {
   ButtonItemModelBuilder setOnClick(View.OnClickListener onClick);

   ButtonItemModelBuilder setEnabled(Boolean enabled);

   ButtonItemModelBuilder setOnLongClick(View.OnClickListener onLongClick);

   ButtonItemModelBuilder setSelected(Boolean selected);

   ButtonItemModelBuilder setMargins(Number... margins);

   ButtonItemModelBuilder text(String text);
}
