/*
 * Chained setters for a clickable model: body, click listener, title, icon string and label, each
 * returning the builder.
 */
package zenvivia;

import android.view.View;

public interface TitledClickModelBuilder {
    TitledClickModelBuilder setBody(String body);

    TitledClickModelBuilder setOnClick(View.OnClickListener onClick);

    TitledClickModelBuilder setTitle(CharSequence title);

    TitledClickModelBuilder setIcon(String icon);

    TitledClickModelBuilder setLabel(String label);
}
