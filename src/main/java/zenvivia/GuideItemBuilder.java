package zenvivia;

import app.hallow.android.models.Guide;
import callbacks.BooleanAction;

/**
 * Each setter returns the builder, so guide item calls can be chained.
 */
public interface GuideItemBuilder {
    GuideItemBuilder setTitle(String title);
    GuideItemBuilder setId(CharSequence charSequence);
    GuideItemBuilder setGuide(Guide guide);
    GuideItemBuilder setListener(BooleanAction callback);
}
