package zenvivia;

import app.hallow.android.ui.BibleWebView;

import java.util.List;

/**
 * Every method returns the builder, so calls can be chained. Both id(Number...) and ids(List) are
 * declared here.
 */
public interface ItemModelBuilder {
    ItemModelBuilder bindAction(c70.a_2 bindAction);

    ItemModelBuilder clickListener(c70.l_2 clickListener);

    ItemModelBuilder id(Number... ids);

    ItemModelBuilder isSingleSelect(Boolean isSingleSelect);

    ItemModelBuilder itemAction(c70.p_2 itemAction);

    ItemModelBuilder key(CharSequence key);

    ItemModelBuilder layout(int layoutRes);

    ItemModelBuilder modelBoundListener(com.airbnb.epoxy.w0_2 modelBoundListener);

    ItemModelBuilder onChange(c70.l_2 onChange);

    ItemModelBuilder onClick(c70.l_2 onClick);

    ItemModelBuilder onLongClick(c70.l_2 onLongClick);

    ItemModelBuilder onRelease(c70.l_2 onRelease);

    ItemModelBuilder onTap(app.hallow.android.ui.Size2 size2);

    ItemModelBuilder models(List models);

    ItemModelBuilder verseSelection(BibleWebView.VerseSelectionAction verseSelectionAction);

    ItemModelBuilder spanSize(int spanSize);

    ItemModelBuilder text(String text);

    ItemModelBuilder ids(List ids);
}
