package zenvivia;

import app.hallow.android.models.DeeplinkCardData;
import callbacks.BooleanAction;

/**
 * Sets the card data, the id and the click action. Each call returns the builder.
 */
public interface DeeplinkCardModelBuilder {

    DeeplinkCardModelBuilder setDeeplinkCard(DeeplinkCardData deeplinkCard);

    DeeplinkCardModelBuilder id(CharSequence key);

    DeeplinkCardModelBuilder setOnCardClick(BooleanAction onCardClick);
}
