package zenvivia;

import com.airbnb.epoxy.EpoxyModel;

import callbacks.Callback;

/**
 * Chainable setters; id takes a CharSequence key and spanSizeOverride Epoxy's span callback.
 */
public interface BibleChapterItemBuilder {
   BibleChapterItemBuilder storedBibleTextSize(Callback callback);

   BibleChapterItemBuilder showFurtherListeningTitle(Boolean showFurtherListeningTitle);

   BibleChapterItemBuilder id(CharSequence id);

   BibleChapterItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
