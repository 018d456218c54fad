/*
 * Concrete binding for the Bible landing page: it maps fifteen views, observes four LiveData
 * values from BibleLandingPageViewModel and pushes them into buttons on the next rebind. Setters
 * and LiveData callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears those bits under the lock, re-reads the view model and re-registers each
 * LiveData under its fixed local id (0 chapter label, 1 manifest, 2 downloaded, 3 title). It
 * updates only the views whose masks overlap the snapshot, and a full rebind also sets animation
 * flags on three layouts.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.hallow.android.BR;

public class BibleBrowserBinding extends FragmentBibleLandingPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each value is this view's slot in the fifteen-entry bindings array, so these ids fill slots
    // 7 to 14 and the lower slots hold the tagged views.
    sViewsWithIds.put(app.hallow.android.R.id.drawer, 7);
    sViewsWithIds.put(app.hallow.android.R.id.recycler_view, 8);
    sViewsWithIds.put(app.hallow.android.R.id.toolbar_background, 9);
    sViewsWithIds.put(app.hallow.android.R.id.books_holder, 10);
    sViewsWithIds.put(app.hallow.android.R.id.search_button, 11);
    sViewsWithIds.put(app.hallow.android.R.id.options_button, 12);
    sViewsWithIds.put(app.hallow.android.R.id.books_recycler_view, 13);
    sViewsWithIds.put(app.hallow.android.R.id.chapters_holder, 14);
  }

  public BibleBrowserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is one more than the highest slot used, 14; mapBindings fills the array before the
    // private constructor casts its entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private BibleBrowserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observed local fields and matches registration ids 0 to 3 in
    // executeBindings. Each cast must match the superclass parameter at that position, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 4
        , (app.hallow.android.ui.LoadingButton) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (app.hallow.android.ui.HallowEpoxyRecyclerView) bindings[13]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.LinearLayout) bindings[14]
        , (app.hallow.android.ui.HallowEpoxyRecyclerView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (app.hallow.android.ui.ExtendedEdgeDrawerLayout) bindings[7]
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
        , (android.widget.ImageButton) bindings[12]
        , (app.hallow.android.ui.BibleCarousel) bindings[8]
        , (android.widget.ImageButton) bindings[11]
        , (android.view.View) bindings[9]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        );
    this.submitButton.setTag(null);
    this.headerLayout.setTag(null);
    this.actionButton.setTag(null);
    this.relatedRecycler.setTag(null);
    this.footerLayout.setTag(null);
    this.motionLayout.setTag(null);
    this.shareButton.setTag(null);
    // invalidateAll comes last so the first executeBindings runs only after every view field has
    // been assigned.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: pending bits are replaced by 0x20, and every mask in executeBindings
        // includes 0x20, so all sections run.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit counts, including the initial all-ones value, so a fresh binding reports
        // pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  private boolean onChangeViewModelChapterLabelLive(LiveData ViewModelChapterLabelLive, int fieldId) {
    // Only a whole-value change (BR._all) marks the chapter label dirty; any other field id is
    // ignored and returns false.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
            return true;
        }
    }
    return false;
  }

  private boolean onChangeViewModelManifest(LiveData ViewModelManifest, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
            return true;
        }
    }
    return false;
  }

  private boolean onChangeViewModelIsDownloaded(LiveData ViewModelIsDownloaded, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
            return true;
        }
    }
    return false;
  }

  private boolean onChangeViewModelTitleLive(LiveData ViewModelTitleLive, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the first argument of updateLiveDataRegistration in executeBindings; an id
    // above 3 returns false and marks nothing.
    switch (localFieldId) {
        case 0:
            return onChangeViewModelChapterLabelLive((LiveData) object, fieldId);
        case 1:
            return onChangeViewModelManifest((LiveData) object, fieldId);
        case 2:
            return onChangeViewModelIsDownloaded((LiveData) object, fieldId);
        case 3:
            return onChangeViewModelTitleLive((LiveData) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 240 is also the id setViewModel passes to notifyPropertyChanged; any other id is left unset
    // and reported as false.
    if (240 == variableId) {
        setViewModel((app.di.injection.BibleLandingPageViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable app.di.injection.BibleLandingPageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x10 is part of all four LiveData masks, so a new model makes executeBindings fetch
        // and re-register every LiveData, even when the model is null.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(240);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under one lock means a change that arrives mid-bind sets fresh bits
        // and schedules another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean viewModelIsDownloadedValue = null;
    app.hallow.android.models.bible.BibleManifest viewModelManifestValue = null;
    LiveData viewModelChapterLabelLive = null;
    java.lang.String viewModelChapterLabelLiveValue = null;
    int languageIconRes = 0;
    LiveData viewModelTitleLive = null;
    java.lang.String viewModelTitleLiveValue = null;
    LiveData viewModelManifest = null;
    app.di.injection.BibleLandingPageViewModel viewModel = mViewModel;
    boolean isDownloaded = false;
    java.lang.Integer manifestLanguageIconRes = null;
    LiveData viewModelIsDownloaded = null;
    java.lang.String manifestName = null;

    // 0x3f is the union of all six flags, so a snapshot with none of them skips every read.
    if ((dirtyFlags & 0x3fL) != 0) {


        // Example: a chapter-label change sets 0x1; 0x1 & 0x31 is nonzero, so this block and the
        // actionButton text below run, while the manifest, download and title blocks are skipped.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    viewModelChapterLabelLive = viewModel.getChapterLabelLive();
                }
                // Passing null here, when there is no model, detaches whatever was registered
                // under id 0.
                updateLiveDataRegistration(0, viewModelChapterLabelLive);


                if (viewModelChapterLabelLive != null) {
                    viewModelChapterLabelLiveValue = (java.lang.String) viewModelChapterLabelLive.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    viewModelManifest = viewModel.getData();
                }
                updateLiveDataRegistration(1, viewModelManifest);


                if (viewModelManifest != null) {
                    viewModelManifestValue = (app.hallow.android.models.bible.BibleManifest) viewModelManifest.getValue();
                }


                if (viewModelManifestValue != null) {
                    manifestLanguageIconRes = viewModelManifestValue.getLanguageIconRes();
                    manifestName = viewModelManifestValue.getName();
                }

                // A null manifest leaves manifestLanguageIconRes null, and safeUnbox turns that
                // into 0; manifestName stays null.
                languageIconRes = ViewDataBinding.safeUnbox(manifestLanguageIconRes);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    viewModelIsDownloaded = viewModel.getIsDownloaded();
                }
                updateLiveDataRegistration(2, viewModelIsDownloaded);


                if (viewModelIsDownloaded != null) {
                    viewModelIsDownloadedValue = (java.lang.Boolean) viewModelIsDownloaded.getValue();
                }

                // A missing LiveData or a null value unboxes to false.
                isDownloaded = ViewDataBinding.safeUnbox(viewModelIsDownloadedValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    viewModelTitleLive = viewModel.getTitleLive();
                }
                updateLiveDataRegistration(3, viewModelTitleLive);


                if (viewModelTitleLive != null) {
                    viewModelTitleLiveValue = (java.lang.String) viewModelTitleLive.getValue();
                }
        }
    }

    // Both buttons receive the same isDownloaded value, so they always change together.
    if ((dirtyFlags & 0x34L) != 0) {
        ViewUtils.setGoneIf(this.submitButton, isDownloaded);
        ViewUtils.setGoneIf(this.actionButton, isDownloaded);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        TextViewBindingAdapter.setText(this.submitButton, viewModelTitleLiveValue);
    }
    // Only a full rebind reaches this block; setViewModel alone (0x10) does not re-apply the
    // animation flags.
    if ((dirtyFlags & 0x20L) != 0) {

        ViewUtils.setAnimationFlagsEnabled(this.headerLayout, false, false, true, false, false);

        ViewUtils.setAnimationFlagsEnabled(this.relatedRecycler, false, false, true, false, false);

        ViewUtils.setAnimationFlagsEnabled(this.motionLayout, false, false, true, false, false);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        TextViewBindingAdapter.setText(this.actionButton, viewModelChapterLabelLiveValue);
    }
    // Icon and text come from the same manifest snapshot; with no manifest they receive 0 and
    // null.
    if ((dirtyFlags & 0x32L) != 0) {
        ViewUtils.setButtonIcon(this.shareButton, languageIconRes);
        TextViewBindingAdapter.setText(this.shareButton, manifestName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.chapterLabelLive
      flag 1 (0x2L): viewModel.manifest
      flag 2 (0x4L): viewModel.isDownloaded
      flag 3 (0x8L): viewModel.titleLive
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): full rebind
    flag mapping end*/
}
