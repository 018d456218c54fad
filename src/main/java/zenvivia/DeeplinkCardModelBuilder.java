/*
 * Declares chainable setters for a deeplink card's data, an id key and a raw one-argument click
 * callback, each returning the builder.
 */
package zenvivia;

import app.hallow.android.models.DeeplinkCardData;
import kotlin.jvm.functions.Function1;

public interface DeeplinkCardModelBuilder {

    DeeplinkCardModelBuilder deeplinkCard(DeeplinkCardData deeplinkCard);

    DeeplinkCardModelBuilder id(CharSequence key);

    DeeplinkCardModelBuilder onCardClick(Function1 onCardClick);
}
