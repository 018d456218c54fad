/*
 * Data-binding class for a layout made of a root ConstraintLayout and one BibleWebView; it keeps
 * the layout variables in fields inherited from BibleWebViewBinding2 and copies changed ones onto
 * the web view. A tracked setter stores its value, ORs one bit into mDirtyFlags under the object
 * lock, notifies property observers and requests a rebind. executeBindings later takes and clears
 * those bits, then calls the web view setter for each bit that is set. invalidateAll sets 0x20000,
 * and every mask tested in executeBindings includes that bit, so a full rebind pushes all fourteen
 * values in one pass. setVariable maps generic variable ids onto the typed setters.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.BR;
import app.hallow.android.ui.BibleWebView;

import java.util.List;

/**
 * Dirty bits: 0x1 textSize, 0x2 highlightedVerses, 0x4 uriData, 0x10 onTapBottomContent,
 * 0x20 onNestedScroll, 0x40 onVerseTapped, 0x80 encodedCss, 0x100 onExternalLinkTapped, 0x200
 * onOverscroll, 0x400 onTapTopContent, 0x800 index, 0x1000 selectedVerses, 0x2000
 * textSizeProvider, 0x4000 chapterCount and 0x20000 full rebind.
 */
public class BibleWebViewBinding extends BibleWebViewBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20000
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public BibleWebViewBinding(DataBindingComponent bindingComponent, View root) {
        // The array has two slots: slot 0 is the root ConstraintLayout and slot 1 is the
        // BibleWebView, as the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BibleWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; with none registered, onFieldChange
        // never has a field to react to.
        super(bindingComponent, root, 0
            , (BibleWebView) bindings[1]
            );
        // The tags are cleared after mapBindings has used them to find the views.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // Called last, after both views are assigned, so the first executeBindings can reach
        // webView and push every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters use, so a bit set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, because 0x20000 by itself already selects every branch of
            // executeBindings.
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stays true for every recognised id; an unknown id returns false so the caller can tell
        // this binding does not declare that variable.
        boolean variableSet = true;
        if (BR.textSize == variableId) {
            setTextSize((app.hallow.android.ui.Size2) variable);
        }
        else if (BR.highlightedVerses == variableId) {
            setHighlightedVerses((List) variable);
        }
        else if (BR.uriData == variableId) {
            // The uriData id goes to setSelectionListener, which stores the value in the uriData
            // field.
            setSelectionListener((BibleWebView.UriData) variable);
        }
        else if (232 == variableId) {
            setBookTitle((String) variable);
        }
        else if (BR.onTapBottomContent == variableId) {
            setOnTapBottomContent((kotlin.jvm.functions.Function1) variable);
        }
        else if (BR.onNestedScroll == variableId) {
            setOnNestedScroll((kotlin.jvm.functions.Function1) variable);
        }
        else if (BR.onVerseTapped == variableId) {
            setOnVerseTapped((kotlin.jvm.functions.Function2) variable);
        }
        else if (BR.encodedCss == variableId) {
            setEncodedCss((String) variable);
        }
        else if (BR.onExternalLinkTapped == variableId) {
            setOnExternalLinkTapped((kotlin.jvm.functions.Function1) variable);
        }
        else if (BR.onOverscroll == variableId) {
            setOnOverscroll((kotlin.jvm.functions.Function1) variable);
        }
        else if (BR.onTapTopContent == variableId) {
            setOnTapTopContent((kotlin.jvm.functions.Function1) variable);
        }
        else if (BR.index == variableId) {
            // The Integer is unboxed into setIndex's int parameter, so a null value fails here
            // instead of reaching the view; the same holds for chapterCount below.
            setIndex((Integer) variable);
        }
        else if (BR.selectedVerses == variableId) {
            setSelectedVerses((List) variable);
        }
        else if (47 == variableId) {
            setTextSizeProvider((kotlin.jvm.functions.Function0) variable);
        }
        else if (BR.chapterCount == variableId) {
            setChapterCount((Integer) variable);
        }
        else if (20 == variableId) {
            setTopInset((Integer) variable);
        }
        else if (200 == variableId) {
            setTouchEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChapterCount(int ChapterCount) {
        this.chapterCount = ChapterCount;
        synchronized(this) {
            // ORed, not assigned, so bits set by other setters since the last pass stay pending
            // until executeBindings reads them.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.chapterCount);
        // Rebinding is only requested; the web view receives the new value in the next
        // executeBindings, not during this call.
        super.requestRebind();
    }

    public void setTopInset(Integer TopInset) {
        this.topInset = TopInset;
    }

    public void setEncodedCss(String EncodedCss) {
        this.encodedCss = EncodedCss;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.encodedCss);
        super.requestRebind();
    }

    public void setTextSizeProvider(kotlin.jvm.functions.Function0 TextSizeProvider) {
        this.textSizeProvider = TextSizeProvider;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies observers using the literal id 47, the same id setVariable uses for this
        // variable.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public void setHighlightedVerses(List HighlightedVerses) {
        this.highlightedVerses = HighlightedVerses;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.highlightedVerses);
        super.requestRebind();
    }

    public void setIndex(int Index) {
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    public void setOnExternalLinkTapped(kotlin.jvm.functions.Function1 OnExternalLinkTapped) {
        this.onExternalLinkTapped = OnExternalLinkTapped;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.onExternalLinkTapped);
        super.requestRebind();
    }

    public void setOnNestedScroll(kotlin.jvm.functions.Function1 OnNestedScroll) {
        this.onNestedScroll = OnNestedScroll;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onNestedScroll);
        super.requestRebind();
    }

    public void setOnOverscroll(kotlin.jvm.functions.Function1 OnOverscroll) {
        this.onOverscroll = OnOverscroll;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.onOverscroll);
        super.requestRebind();
    }

    public void setOnTapBottomContent(kotlin.jvm.functions.Function1 OnTapBottomContent) {
        this.onTapBottomContent = OnTapBottomContent;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onTapBottomContent);
        super.requestRebind();
    }

    public void setOnTapTopContent(kotlin.jvm.functions.Function1 OnTapTopContent) {
        this.onTapTopContent = OnTapTopContent;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.onTapTopContent);
        super.requestRebind();
    }

    public void setOnVerseTapped(kotlin.jvm.functions.Function2 OnVerseTapped) {
        this.onVerseTapped = OnVerseTapped;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onVerseTapped);
        super.requestRebind();
    }

    public void setSelectedVerses(List SelectedVerses) {
        this.selectedVerses = SelectedVerses;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.selectedVerses);
        super.requestRebind();
    }

    public void setTouchEnabled(Boolean TouchEnabled) {
        this.touchEnabled = TouchEnabled;
    }

    public void setTextSize(app.hallow.android.ui.Size2 TextSize) {
        this.textSize = TextSize;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.textSize);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter running during this pass
        // sets a fresh bit for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is copied once into a local so that all branches work on one set of values
        // even if a setter changes a field mid-pass.
        app.hallow.android.ui.Size2 textSize = this.textSize;
        List highlightedVerses = this.highlightedVerses;
        BibleWebView.UriData uriData = this.uriData;
        kotlin.jvm.functions.Function1 onTapBottomContent = this.onTapBottomContent;
        kotlin.jvm.functions.Function1 onNestedScroll = this.onNestedScroll;
        kotlin.jvm.functions.Function2 onVerseTapped = this.onVerseTapped;
        String encodedCss = this.encodedCss;
        kotlin.jvm.functions.Function1 onExternalLinkTapped = this.onExternalLinkTapped;
        kotlin.jvm.functions.Function1 onOverscroll = this.onOverscroll;
        kotlin.jvm.functions.Function1 onTapTopContent = this.onTapTopContent;
        int index = this.index;
        List selectedVerses = this.selectedVerses;
        kotlin.jvm.functions.Function0 textSizeProvider = this.textSizeProvider;
        int chapterCount = this.chapterCount;

        // Each mask pairs one variable's bit with the full-rebind bit: after only
        // setOnNestedScroll, dirtyFlags is 0x20 and only this branch runs; after invalidateAll it
        // is 0x20000 and all fourteen run.
        if ((dirtyFlags & 0x20020L) != 0) {
            this.webView.setOnNestedScroll(onNestedScroll);
        }
        if ((dirtyFlags & 0x20200L) != 0) {
            this.webView.setOnOverscroll(onOverscroll);
        }
        if ((dirtyFlags & 0x24000L) != 0) {
            this.webView.setChapterCount(chapterCount);
        }
        if ((dirtyFlags & 0x20080L) != 0) {
            this.webView.setEncodedCss(encodedCss);
        }
        if ((dirtyFlags & 0x22000L) != 0) {
            // The textSizeProvider variable is handed to the web view as its
            // getStoredBibleTextSize function.
            this.webView.setGetStoredBibleTextSize(textSizeProvider);
        }
        if ((dirtyFlags & 0x20002L) != 0) {
            this.webView.setHighlightedVerses(highlightedVerses);
        }
        if ((dirtyFlags & 0x20800L) != 0) {
            this.webView.setIndex(index);
        }
        if ((dirtyFlags & 0x20004L) != 0) {
            // Runs on the uriData bit or a full rebind, so each invalidateAll calls loadData again
            // with the current uriData.
            this.webView.loadData(uriData);
        }
        if ((dirtyFlags & 0x20100L) != 0) {
            this.webView.setOnExternalLinkTapped(onExternalLinkTapped);
        }
        if ((dirtyFlags & 0x20010L) != 0) {
            this.webView.setOnTapBottomContent(onTapBottomContent);
        }
        if ((dirtyFlags & 0x20400L) != 0) {
            this.webView.setOnTapTopContent(onTapTopContent);
        }
        if ((dirtyFlags & 0x20040L) != 0) {
            this.webView.setOnVerseTapped(onVerseTapped);
        }
        if ((dirtyFlags & 0x21000L) != 0) {
            this.webView.setSelectedVerses(selectedVerses);
        }
        // Checked last of the fourteen, so setTextSize is the final call to the web view in a full
        // rebind.
        if ((dirtyFlags & 0x20001L) != 0) {
            this.webView.setTextSize(textSize);
        }
    }

    public void setBookTitle(String BookTitle) {
        this.bookTitle = BookTitle;
    }

    /**
     * This is the only setter that writes the uriData field; it marks bit 0x4, which
     * executeBindings turns into a loadData call.
     */
    public void setSelectionListener(BibleWebView.UriData SelectionListener) {
        this.uriData = SelectionListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uriData);
        super.requestRebind();
    }
}
