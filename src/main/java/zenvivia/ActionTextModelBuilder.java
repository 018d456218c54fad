package zenvivia;

import callbacks.Callback;

/**
 * Chainable setters; both id and text feed the row.
 */
public interface ActionTextModelBuilder {

    ActionTextModelBuilder setEnabled(Boolean enabled);

    ActionTextModelBuilder setOnTap(Callback onTap);

    ActionTextModelBuilder id(long id);

    ActionTextModelBuilder text(String text);
}
