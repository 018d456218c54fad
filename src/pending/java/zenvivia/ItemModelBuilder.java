/*
 * Declares a fluent setup contract for a list item model, covering callbacks as raw Kotlin
 * function objects, an Epoxy visibility listener, layout and span settings, text, a key, a
 * selection mode and nested models.
 */
package zenvivia;

import app.hallow.android.ui.BibleWebView;

import java.util.List;

/**
 * Every method returns the builder, so calls can be chained. Both id(Number...) and ids(List) are
 * declared here.
 */
public interface ItemModelBuilder {
    /**
     * Function0 takes no arguments, unlike the one-argument Function1 setters below.
     */
    ItemModelBuilder bindAction(kotlin.jvm.functions.Function0 bindAction);

    ItemModelBuilder clickListener(kotlin.jvm.functions.Function1 clickListener);

    ItemModelBuilder id(Number... ids);

    /**
     * Boxed Boolean, so null can be passed.
     */
    ItemModelBuilder isSingleSelect(Boolean isSingleSelect);

    /**
     * Function2 takes two arguments, whose types this raw signature leaves open.
     */
    ItemModelBuilder itemAction(kotlin.jvm.functions.Function2 itemAction);

    ItemModelBuilder key(CharSequence key);

    ItemModelBuilder layout(int layoutRes);

    ItemModelBuilder modelBoundListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener modelBoundListener);

    ItemModelBuilder onChange(kotlin.jvm.functions.Function1 onChange);

    ItemModelBuilder onClick(kotlin.jvm.functions.Function1 onClick);

    ItemModelBuilder onLongClick(kotlin.jvm.functions.Function1 onLongClick);

    ItemModelBuilder onRelease(kotlin.jvm.functions.Function1 onRelease);

    ItemModelBuilder onTap(app.hallow.android.ui.Size2 size2);

    ItemModelBuilder models(List models);

    ItemModelBuilder verseSelection(BibleWebView.VerseSelectionAction verseSelectionAction);

    ItemModelBuilder spanSize(int spanSize);

    ItemModelBuilder text(String text);

    ItemModelBuilder ids(List ids);
}
