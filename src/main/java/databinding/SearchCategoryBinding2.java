/*
 * Binds a horizontally scrolling row of five chips to a selected SearchCategory and a selection
 * callback. setCategory and setOnCategorySelected store values in parent fields, mark a dirty bit
 * and request a rebind. executeBindings derives from the category which chip is checked and
 * whether the row scrolls to its start or its end. Each chip has its own ClickListener with a
 * distinct id, and onClicked maps that id to a fixed SearchCategory passed to the callback. The
 * binding never changes the stored category itself, so the checked chip moves only after the
 * caller calls setCategory.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.hallow.android.R;
import app.hallow.android.scenes.search.SearchCategory;

import adapters.ViewUtils;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import listeners.ClickListener;

public class SearchCategoryBinding2 extends SearchCategoryBinding implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Assigns the flexbox_container id to binding index 6, so mapBindings places that
        // ChipGroup in bindings[6]. Indices 0 to 5 hold the scroll view and the five chips read
        // below.
        sViewsWithIds.put(R.id.flexbox_container, 6);
    }
    
    @NonNull
    private final HorizontalScrollView categoryScroll;
    @NonNull
    private final Chip topChip;
    @NonNull
    private final Chip collectionChip;
    @NonNull
    private final Chip sessionChip;
    @NonNull
    private final Chip categoryChip;
    @NonNull
    private final Chip bibleChip;
    @Nullable
    private final android.view.View.OnClickListener bibleClickListener;
    @Nullable
    private final android.view.View.OnClickListener sessionClickListener;
    @Nullable
    private final android.view.View.OnClickListener topClickListener;
    @Nullable
    private final android.view.View.OnClickListener categoryClickListener;
    @Nullable
    private final android.view.View.OnClickListener collectionClickListener;
    // One bit per bound variable; 0x4 requests a full rebind.
    private long mDirtyFlags = -1L;

    public SearchCategoryBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are requested to cover indices 0 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchCategoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ChipGroup) bindings[6]
        );
        this.categoryScroll = (HorizontalScrollView) bindings[0];
        this.categoryScroll.setTag(null);
        this.topChip = (Chip) bindings[1];
        this.topChip.setTag(null);
        this.collectionChip = (Chip) bindings[2];
        this.collectionChip.setTag(null);
        this.sessionChip = (Chip) bindings[3];
        this.sessionChip.setTag(null);
        this.categoryChip = (Chip) bindings[4];
        this.categoryChip.setTag(null);
        this.bibleChip = (Chip) bindings[5];
        this.bibleChip.setTag(null);
        setRootTag(root);
        // listeners
        this.bibleClickListener = new ClickListener(this, 5);
        this.sessionClickListener = new ClickListener(this, 3);
        this.topClickListener = new ClickListener(this, 1);
        this.categoryClickListener = new ClickListener(this, 4);
        this.collectionClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
                // 0x4 is the only bit that attaches the five click listeners, and it also matches
                // mask 0x6. The first pass therefore both checks a chip and sets the scroll.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setOnCategorySelected((Function1) variable);
        }
        else if (186 == variableId) {
            setCategory((app.hallow.android.scenes.search.SearchCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 appears in no executeBindings mask, so no view changes. onClicked reads the new
     * callback at the next tap.
     */
    public void setOnCategorySelected(@Nullable Function1 OnCategorySelected) {
        this.listener = OnCategorySelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    public void setCategory(@Nullable SearchCategory Category) {
        this.category = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }
    // Click ids: 1 top, 2 collection, 3 session, 4 category, 5 bible
    @Override
    public final void onClicked(int flag, android.view.View viewArg){
        // A flag with no case does nothing. In every case, a null callback makes the tap a no-op,
        // and the returned Unit is discarded.
        switch(flag) {
            case 1: {
                Function1 listener = this.listener;
                SearchCategory callbackArg0 = SearchCategory.TOP;
                Unit listenerInvokeViewCallbackArg0 = null;
                if(listener != null) {
                    listenerInvokeViewCallbackArg0 = (Unit) listener.invoke(callbackArg0);
                }
                break;
            }
            case 5: {
                Function1 listener = this.listener;
                SearchCategory callbackArg0 = SearchCategory.BIBLE;
                Unit listenerInvokeViewCallbackArg0 = null;
                if(listener != null) {
                    listenerInvokeViewCallbackArg0 = (Unit) listener.invoke(callbackArg0);
                }
                break;
            }
            case 4: {
                Function1 listener = this.listener;
                SearchCategory callbackArg0 = SearchCategory.CATEGORY;
                Unit listenerInvokeViewCallbackArg0 = null;
                if(listener != null) {
                    listenerInvokeViewCallbackArg0 = (Unit) listener.invoke(callbackArg0);
                }
                break;
            }
            case 2: {
                Function1 listener = this.listener;
                SearchCategory callbackArg0 = SearchCategory.COLLECTION;
                Unit listenerInvokeViewCallbackArg0 = null;
                if(listener != null) {
                    listenerInvokeViewCallbackArg0 = (Unit) listener.invoke(callbackArg0);
                }
                break;
            }
            case 3: {
                Function1 listener = this.listener;
                SearchCategory callbackArg0 = SearchCategory.SESSION;
                Unit listenerInvokeViewCallbackArg0 = null;
                if(listener != null) {
                    listenerInvokeViewCallbackArg0 = (Unit) listener.invoke(callbackArg0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.hallow.android.scenes.search.SearchCategory category = this.category;
        boolean isCollection = false;
        boolean isTop = false;
        boolean isBible = false;
        boolean isCategory = false;
        boolean isSession = false;
        boolean isSessionOrCategory = false;
        boolean isTopOrCollection = false;
        boolean scrollToEnd = false;

        if ((dirtyFlags & 0x6L) != 0) {
            // Each flag compares the category with one constant using ==. A null category makes
            // all five false, so no chip is checked and neither scroll helper is asked to scroll.
            isCollection = category == SearchCategory.COLLECTION;
            isTop = category == SearchCategory.TOP;
            isBible = category == SearchCategory.BIBLE;
            isCategory = category == SearchCategory.CATEGORY;
            isSession = category == SearchCategory.SESSION;
            if((dirtyFlags & 0x6L) != 0) {
                if(isTop) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isSession) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: CATEGORY gives isSessionOrCategory true and isTopOrCollection false, so
            // scrollToEnd becomes true. COLLECTION gives isTopOrCollection true and leaves
            // scrollToEnd false.
            isSessionOrCategory = isSession ? true : isCategory;
            isTopOrCollection = isTop ? true : isCollection;
            if((dirtyFlags & 0x6L) != 0) {
                if(isSessionOrCategory) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Chips on the right end of the row scroll it to the end
            scrollToEnd = isSessionOrCategory ? true : isBible;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewUtils.scrollToEndWhenLaidOut(this.categoryScroll, scrollToEnd);
            // At most one of the two scroll flags is true, because the category equals at most one
            // constant and each constant feeds only one flag. Both helpers are called on every
            // pass, each with its own flag.
            ViewUtils.scrollToStartWhenLaidOut(this.categoryScroll, isTopOrCollection);
            // Each chip is checked only when the category equals its own constant, so at most one
            // chip is checked after a pass.
            CompoundButtonBindingAdapter.setChecked(this.bibleChip, isBible);
            CompoundButtonBindingAdapter.setChecked(this.categoryChip, isCategory);
            CompoundButtonBindingAdapter.setChecked(this.collectionChip, isCollection);
            CompoundButtonBindingAdapter.setChecked(this.sessionChip, isSession);
            CompoundButtonBindingAdapter.setChecked(this.topChip, isTop);
        }
        // Listeners are attached only on a full rebind. Because onClicked reads the callback at
        // tap time, a later setOnCategorySelected needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.bibleChip.setOnClickListener(bibleClickListener);
            this.categoryChip.setOnClickListener(categoryClickListener);
            this.collectionChip.setOnClickListener(collectionClickListener);
            this.sessionChip.setOnClickListener(sessionClickListener);
            this.topChip.setOnClickListener(topClickListener);
        }
    }
}
