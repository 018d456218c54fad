/*
 * Chainable builder contract taking a title, an id, a Guide and an untyped one-argument callback.
 */
package zenvivia;

import app.hallow.android.models.Guide;
import kotlin.jvm.functions.Function1;

public interface GuideItemBuilder {
    GuideItemBuilder setTitle(String title);
    GuideItemBuilder setId(CharSequence charSequence);
    GuideItemBuilder setGuide(Guide guide);
    GuideItemBuilder setListener(Function1 callback);
}
