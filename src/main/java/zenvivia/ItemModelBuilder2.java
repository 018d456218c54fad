/*
 * Chainable builder contract for a list row: text, subtitle, icon resource, image URL, enabled
 * flag, top and bottom padding, divider flag, and primary and secondary click listeners.
 */
package zenvivia;

import android.view.View;

public interface ItemModelBuilder2 {


  ItemModelBuilder2 subtitle(String subtitle);

  ItemModelBuilder2 iconRes(Integer iconRes);

  ItemModelBuilder2 onClick(View.OnClickListener onClick);

  ItemModelBuilder2 enabled(Boolean enabled);

  ItemModelBuilder2 bottomPadding(Integer bottomPadding);

  ItemModelBuilder2 topPadding(Integer topPadding);

  ItemModelBuilder2 showDivider(Boolean showDivider);

  ItemModelBuilder2 imageUrl(String imageUrl);

  ItemModelBuilder2 onSecondaryClick(View.OnClickListener onSecondaryClick);

  ItemModelBuilder2 text(String text);
}
