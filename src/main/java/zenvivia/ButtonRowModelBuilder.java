/*
 * Declares chainable setters for a row's title, subtitle and label and for three separate click
 * listeners, each returning the builder.
 */
package zenvivia;

import android.view.View;

public interface ButtonRowModelBuilder {

    ButtonRowModelBuilder setPrimaryClickListener(View.OnClickListener onClick);

    ButtonRowModelBuilder setLabel(String value);

    ButtonRowModelBuilder setTitle(CharSequence value);

    ButtonRowModelBuilder setSubtitle(String subtitle);

    ButtonRowModelBuilder setSecondaryClickListener(View.OnClickListener onClick);

    ButtonRowModelBuilder setTertiaryClickListener(View.OnClickListener onClick);
}
