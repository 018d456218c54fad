/*
 * Chainable setters for a chapter item, each returning the builder: a no-argument callback, a
 * title flag, a string id and a span-size override.
 */
package zenvivia;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface BibleChapterItemBuilder {
   BibleChapterItemBuilder storedBibleTextSize(Function0<Unit> callback);

   BibleChapterItemBuilder showFurtherListeningTitle(Boolean showFurtherListeningTitle);

   BibleChapterItemBuilder id(CharSequence id);

   BibleChapterItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
