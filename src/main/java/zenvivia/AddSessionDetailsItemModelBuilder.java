package zenvivia;

import android.view.View;

/**
 * Chainable setters of the add-session screen's detail rows: each call returns the builder.
 */
public interface AddSessionDetailsItemModelBuilder {

    AddSessionDetailsItemModelBuilder id(long id);

    AddSessionDetailsItemModelBuilder id(CharSequence key);

    AddSessionDetailsItemModelBuilder text(String text);

    AddSessionDetailsItemModelBuilder setEnabled(Boolean enabled);

    AddSessionDetailsItemModelBuilder setSelected(Boolean hasValue);

    AddSessionDetailsItemModelBuilder setLabel(String value);

    AddSessionDetailsItemModelBuilder setOnClickListener(View.OnClickListener clickListener);
}
