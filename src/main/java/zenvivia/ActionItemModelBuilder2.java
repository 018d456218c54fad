/*
 * Declares chainable setters for an action item row's click listener, id key, title, enabled flag
 * and icon URL, each returning the builder.
 */
package zenvivia;

import android.view.View;

public interface ActionItemModelBuilder2 {

    ActionItemModelBuilder2 setOnClick(View.OnClickListener onClick);

    ActionItemModelBuilder2 id(CharSequence key);

    ActionItemModelBuilder2 setTitle(String title);

    ActionItemModelBuilder2 setEnabled(Boolean enabled);

    ActionItemModelBuilder2 setIconUrl(String iconUrl);
}
