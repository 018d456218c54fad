/*
 * Declares chained setters for an id and a click listener.
 */
package zenvivia;

import android.view.View;

public interface OnClickModelBuilder {

    OnClickModelBuilder id(CharSequence id);

    OnClickModelBuilder setOnClickListener(View.OnClickListener listener);
}
