/*
 * Declares chainable setters for body text, a show-button flag, a button click listener and a text
 * id.
 */
package zenvivia;

import android.view.View;

public interface SearchNoResultsModelBuilder {

    SearchNoResultsModelBuilder setOnButtonClickListener(View.OnClickListener onClick);

    SearchNoResultsModelBuilder setBodyText(String bodyText);

    SearchNoResultsModelBuilder idText(CharSequence id);

    SearchNoResultsModelBuilder setShowButton(Boolean showButton);
}
