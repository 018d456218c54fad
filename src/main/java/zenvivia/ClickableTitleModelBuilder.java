/*
 * Declares chainable id and click-listener setters that return the builder.
 */
package zenvivia;

import android.view.View;

public interface ClickableTitleModelBuilder {

    ClickableTitleModelBuilder id(CharSequence key);

    ClickableTitleModelBuilder onClick(View.OnClickListener onClick);
}
