/*
 * Chained setters for a clickable list item's stable id, title, subtitle and selected flag, each
 * returning the builder.
 */
package zenvivia;

import android.view.View;

public interface ActionItemModelBuilder {
   ActionItemModelBuilder setOnClick(View.OnClickListener onClick);

   ActionItemModelBuilder setStableId(CharSequence id);

   ActionItemModelBuilder setTitle(String title);

   ActionItemModelBuilder setSelected(Boolean selected);

   ActionItemModelBuilder setSubtitle(String subtitle);
}
