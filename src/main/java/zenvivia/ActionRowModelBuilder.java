/*
 * Declares chainable setters for an action row, each returning the builder: separate primary and
 * secondary click listeners, a key, subtitle text and a divider flag.
 */
package zenvivia;

import android.view.View;

public interface ActionRowModelBuilder {

    ActionRowModelBuilder setOnPrimaryClick(View.OnClickListener onPrimaryClick);

    ActionRowModelBuilder setKey(CharSequence key);

    ActionRowModelBuilder setSubtitle(String title);

    ActionRowModelBuilder setOnSecondaryClick(View.OnClickListener onSecondaryClick);

    ActionRowModelBuilder setShowDivider(Boolean showDivider);
}
