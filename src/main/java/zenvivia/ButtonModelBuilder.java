/*
 * Declares chainable setters for a clickable item's listener, label, key, enabled and selected
 * flags and text; each returns the builder.
 */
package zenvivia;

import android.view.View;

public interface ButtonModelBuilder {

    ButtonModelBuilder setOnClickListener(View.OnClickListener buttonClickListener);

    ButtonModelBuilder setLabel(String label);

    ButtonModelBuilder key(CharSequence key);

    ButtonModelBuilder setEnabled(Boolean isEnabled);

    ButtonModelBuilder setSelected(Boolean isSelected);

    ButtonModelBuilder text(String text);
}
