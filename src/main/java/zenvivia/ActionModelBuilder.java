/*
 * Declares chainable setters for a click listener, a time and text.
 */
package zenvivia;

import android.view.View;

public interface ActionModelBuilder {

    ActionModelBuilder onClick(View.OnClickListener listener);

    ActionModelBuilder time(Long time);

    ActionModelBuilder text(CharSequence text);
}
