/*
 * Abstract data-binding base for a layout with one BibleWebView. It declares the bindable state a
 * concrete binding reads: verse selection, book and chapter position, text sizing, CSS, insets,
 * highlight and link lists, and Kotlin function callbacks for scrolling, taps, link taps and page
 * loading. The constructor passes the component, root and local field count up to ViewDataBinding
 * and keeps the web view reference. The protected fields are left for a subclass to assign and
 * bind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.BibleWebView;
import app.hallow.android.ui.Size2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public abstract class BibleWebViewBinding2 extends ViewDataBinding {

    @NonNull
    public final BibleWebView webView;
    /**
     * This String and the boxed Integer and Boolean fields below stay null until they are set, so
     * bound code sees null before the first assignment.
     */
    @Bindable
    protected String selectedVerseText;
    @Bindable
    protected Integer verseIndex;
    @Bindable
    protected String verseReference;
    @Bindable
    protected Boolean dailyReadings;
    @Bindable
    protected BibleWebView.UriData uriData;
    @Bindable
    protected Function0<Unit> onChapterSwitch;
    @Bindable
    protected Function1 onNestedScroll;
    @Bindable
    protected Function1 onScrollChanged;
    @Bindable
    protected Function1 onLinkTapped;
    @Bindable
    protected Function1 onExternalLinkTapped;
    @Bindable
    protected Function2 onPageFinished;
    @Bindable
    protected Function2 onVerseTapped;
    @Bindable
    protected Size2 textSize;
    @Bindable
    protected List highlightedVerses;
    @Bindable
    protected List contentLinks;
    /**
     * bookIndex, chapterIndex, index and chapterCount are primitive ints, so they read as 0 rather
     * than null before any value is set.
     */
    @Bindable
    protected int bookIndex;
    @Bindable
    protected int chapterIndex;
    @Bindable
    protected int index;
    @Bindable
    protected int chapterCount;
    @Bindable
    protected Integer topInset;
    @Bindable
    protected String encodedCss;
    @Bindable
    protected Function0 textSizeProvider;
    @Bindable
    protected Function1 onOverscroll;
    @Bindable
    protected Function1 onTapTopContent;
    @Bindable
    protected Function1 onTapBottomContent;
    @Bindable
    protected List selectedVerses;
    @Bindable
    protected Boolean touchEnabled;
    @Bindable
    protected String bookTitle;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it to size its table of
     * observed fields.
     */
    protected BibleWebViewBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , BibleWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

}
