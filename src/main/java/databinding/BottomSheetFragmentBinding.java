/*
 * Binds a FeedbackViewModel to a bottom sheet layout. Five LiveData values from the model drive
 * the views: the titleText text, the prompt in titleView, whether contentLayout is gone, the
 * submit button's enabled state, and the selected state of the cancel and primary buttons. Setting
 * the model, or a change in any observed LiveData, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings() then takes and clears those bits under the lock and re-registers an
 * observer for each LiveData it reads. It updates only the views whose masks overlap the taken
 * bits, and the two click listeners call back into the current model through onClicked().
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.BR;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.button.MaterialButton;

import adapters.ViewUtils;

import listeners.ClickListener;

import lansavex.FeedbackViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class BottomSheetFragmentBinding extends FeedbackDialogBinding implements ClickListener.Handler2 {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps the layout ids of views that carry no binding expression to their slot in the array that
   * mapBindings() fills. Slots 8 to 13 go to the superclass constructor.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.hallow.android.R.id.top_layout, 8);
    sViewsWithIds.put(app.hallow.android.R.id.cancel_button, 9);
    sViewsWithIds.put(app.hallow.android.R.id.middle_layout, 10);
    sViewsWithIds.put(app.hallow.android.R.id.space, 11);
    sViewsWithIds.put(app.hallow.android.R.id.recycler_view, 12);
    sViewsWithIds.put(app.hallow.android.R.id.button_layout, 13);
  }

  // views
  private final ConstraintLayout rootLayout;
  /**
   * Slot 1; shows the prompt text whenever any bit in 0x68 is set.
   */
  private final TextView titleView;
  /**
   * Slot 4; passed to setGoneIf with true whenever the visibility value is null or false.
   */
  private final LinearLayout contentLayout;
  /**
   * Built with 2, the number onClicked() handles by calling hideFeedbackForm(). The static
   * bindings attach it to primaryButton.
   */
  private final View.OnClickListener secondaryClickListener;
  /**
   * Built with 1, the number onClicked() handles by calling openFeedbackForm(). The static
   * bindings attach it to cancelButton.
   */
  private final View.OnClickListener primaryClickListener;

  // bits 0x1-0x10: observed live data, 0x20: view model, 0x40: static bindings
  private long mDirtyFlags = -1L;

  /**
   * mapBindings() walks the inflated tree and returns 14 slots, indices 0 to 13, holding the
   * tagged views and those listed in sViewsWithIds.
   */
  public BottomSheetFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, sViewsWithIds));
  }

  /**
   * Casts each slot to its view type and passes slots 2, 3, 5, 6, 7 and 8 to 13 to the superclass.
   * Slots 0, 1 and 4 stay local to this class.
   */
  private BottomSheetFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the number of observed live data fields, matching the five cases in onFieldChange().
    super(bindingComponent, root, 5
      , (LinearLayout) bindings[13]
      , (ImageButton) bindings[9]
      , (TextView) bindings[6]
      , (MaterialButton) bindings[3]
      , (LoadingButton) bindings[7]
      , (MaterialButton) bindings[2]
      , (LinearLayout) bindings[10]
      , (HallowEpoxyRecyclerView) bindings[12]
      , (Space) bindings[11]
      , (LinearLayout) bindings[5]
      , (ConstraintLayout) bindings[8]
      );

    // initialize components
    titleText.setTag(null);
    // The binding tags on these views are cleared once mapBindings() has matched them to their
    // slots.
    primaryButton.setTag(null);
    submitButton.setTag(null);
    cancelButton.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    titleView = (TextView) bindings[1];
    titleView.setTag(null);
    contentLayout = (LinearLayout) bindings[4];
    contentLayout.setTag(null);
    footerLayout.setTag(null);

    // Tags the root with this binding so that a later lookup on the root view finds it.
    setRootTag(root);
    // listeners
    secondaryClickListener = new ClickListener(this, 2);
    primaryClickListener = new ClickListener(this, 1);
    // The listeners are created before invalidateAll(), so the first binding pass can attach them.
    invalidateAll();
  }

  /**
   * Stays true while any bit waits for executeBindings(). It takes the same lock that every setter
   * and change handler takes.
   */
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
          // 0x40 is in every mask in executeBindings(), so the first pass reads all five live data
          // fields and binds every view.
          mDirtyFlags = 0x40;
      }
      // Schedules a pass instead of running executeBindings() here.
      requestRebind();
  }

    /**
     * Called when the LiveData registered under localFieldId changes. Returning true schedules a
     * rebind and false ignores the change, and an unknown id falls through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the comment live data (passed with index 0 in
                // executeBindings()). Field 1 is content visible, 2 is form visible, 3 is prompt
                // text, 4 is submit enabled.
                return onChangeViewModelCount((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLabel((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelVisible((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these five handlers sets one bit, 0x1 for field 0 up to 0x10 for field 4, and only
     * for a change reported as BR._all.
     */
    private boolean onChangeViewModelCount(androidx.lifecycle.MutableLiveData ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(androidx.lifecycle.LiveData ViewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.LiveData ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

  /**
   * Only id 240 belongs to this layout, and its value is cast to FeedbackViewModel, so a value of
   * another type throws ClassCastException. Any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (240 == variableId) {
        setViewModel((FeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * The model is stored before the bit is set, so the next executeBindings() reads the new one.
   * notifyPropertyChanged(240) tells anyone observing this binding that the variable changed.
   */
  @Override
  public void setViewModel(FeedbackViewModel ViewModel) {
      this.viewModel = ViewModel;
      synchronized(this) {
          // 0x20 is in every mask in executeBindings(), so a new view model causes all five live
          // data fields to be read again.
          mDirtyFlags |= 0x20;
      }
      notifyPropertyChanged(240);
      super.requestRebind();
  }

  /**
   * Each case reads the view model at click time and skips the call when none has been set yet.
   */
  @Override
  public final void onClicked(int sourceId, View callbackArg_0) {
    FeedbackViewModel viewModel;
    switch (sourceId) {
      case 1: {
        viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openFeedbackForm();
        }
        break;
      }
      case 2: {
        viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.hideFeedbackForm();
        }
        break;
      }
    }
  }

  /**
   * Once the bits are taken, a null view model makes every LiveData null. Each registration then
   * gets null, so nothing is observed, and all values fall back to null or false. Worked case:
   * after setViewModel() only 0x20 is set. It overlaps every mask, so all five values are read and
   * every view is rebound except the static ones.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeedbackViewModel viewModel = this.viewModel;
    java.lang.String comment;
    boolean cancelSelected;
    java.lang.String promptText;
    java.lang.Boolean submitEnabledValue;
    boolean submitEnabled;
    boolean contentGone;
    androidx.lifecycle.LiveData submitEnabledData;
    boolean formClosed;

    // 0x7f covers the five field bits plus the view-model and static bits. With none of them set,
    // every local takes its default in the else branch.
    if ((dirtyFlags & 0x7fL) != 0) {
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.lifecycle.LiveData commentData = viewModel != null ? viewModel.getComment() : null;
            updateLiveDataRegistration(0, commentData);
            // A null LiveData or a null value leaves comment null, and titleText is then given
            // null text.
            comment = commentData != null ? (String) commentData.getValue() : null;
        } else {
            comment = null;
        }
        // Starts true and is cleared below unless the form bits in 0x64 are dirty and the form is
        // visible, so cancelButton is selected only while the form is shown.
        cancelSelected = true;
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.lifecycle.LiveData contentVisibleData = viewModel != null ? viewModel.getVisibilityStatus() : null;
            updateLiveDataRegistration(1, contentVisibleData);
            // safeUnbox maps a null Boolean to false. A null LiveData or a null value therefore
            // gives contentGone true, and only an explicit true keeps contentLayout shown.
            contentGone = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(contentVisibleData != null ? (Boolean) contentVisibleData.getValue() : null));
        } else {
            contentGone = false;
        }
        // Adds the submit bit 0x10 to the form mask because primarySelected depends on both the
        // form and the submit value.
        long formDirtyFlags = dirtyFlags & 0x74L;
        if (formDirtyFlags != 0) {
            androidx.lifecycle.LiveData formVisibleData = viewModel != null ? viewModel.getFeedbackVisible() : null;
            updateLiveDataRegistration(2, formVisibleData);
            boolean formVisible = androidx.databinding.ViewDataBinding.safeUnbox(formVisibleData != null ? (Boolean) formVisibleData.getValue() : null);
            // Example: on a pass with only 0x10 set, 0x64 is clear and cancelSelected becomes
            // false. cancelButton is not rebound on that pass, because its mask is also 0x64.
            if ((dirtyFlags & 0x64L) == 0 || !formVisible) {
                cancelSelected = false;
            }
            formClosed = !formVisible;
            if (formDirtyFlags != 0) {
                // 0x100 requests the submit-enabled value for the primary button
                if (!formVisible) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            cancelSelected = false;
            formClosed = false;
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.lifecycle.LiveData promptTextData = viewModel != null ? viewModel.getPromptText() : null;
            updateLiveDataRegistration(3, promptTextData);
            promptText = promptTextData != null ? (String) promptTextData.getValue() : null;
        } else {
            promptText = null;
        }
        // submitEnabledValue keeps the boxed value as the fallback for the 0x100 block below.
        if ((dirtyFlags & 0x70L) != 0) {
            submitEnabledData = viewModel != null ? viewModel.getSubmitEnabled() : null;
            updateLiveDataRegistration(4, submitEnabledData);
            submitEnabledValue = submitEnabledData != null ? (Boolean) submitEnabledData.getValue() : null;
            submitEnabled = androidx.databinding.ViewDataBinding.safeUnbox(submitEnabledValue);
        } else {
            submitEnabled = false;
            submitEnabledValue = null;
            submitEnabledData = null;
        }
    } else {
        cancelSelected = false;
        submitEnabledData = null;
        comment = null;
        promptText = null;
        contentGone = false;
        formClosed = false;
        submitEnabled = false;
        submitEnabledValue = null;
    }
    // Reached only when the form is not visible. It reads submitEnabled again and re-registers
    // field 4, using the boxed value read above when the LiveData is null.
    if ((dirtyFlags & 0x100L) != 0) {
        if (viewModel != null) {
            submitEnabledData = viewModel.getSubmitEnabled();
        }
        updateLiveDataRegistration(4, submitEnabledData);
        submitEnabled = androidx.databinding.ViewDataBinding.safeUnbox(submitEnabledData != null ? (Boolean) submitEnabledData.getValue() : submitEnabledValue);
    }
    long formDirty = dirtyFlags & 0x74L;
    // True only when the form is closed and submit is enabled. For example, formVisible false with
    // submitEnabled true gives true, while a visible form gives false whatever submitEnabled
    // holds.
    boolean primarySelected = formDirty != 0 ? formClosed ? submitEnabled : false : false;
    if ((dirtyFlags & 0x61L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, comment);
    }
    if (formDirty != 0) {
        ViewUtils.setSelectedState(this.primaryButton, primarySelected);
    }
    if ((dirtyFlags & 0x40L) != 0) {
        // Applied only on a pass where invalidateAll() set 0x40, once per invalidateAll() call.
        this.primaryButton.setOnClickListener(secondaryClickListener);
        this.cancelButton.setOnClickListener(primaryClickListener);
        ViewUtils.setAnimationFlagsEnabled(this.rootLayout, true, false, false, false, false);
        ViewUtils.setAlphaValue(this.footerLayout, this.footerLayout.getResources().getDimension(app.hallow.android.R.dimen.large_corner_radius));
    }
    if ((dirtyFlags & 0x70L) != 0) {
        // The value is false when it was not read on this pass or was null.
        ViewUtils.setEnabledState(this.submitButton, submitEnabled);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        ViewUtils.setSelectedState(this.cancelButton, cancelSelected);
    }
    if ((dirtyFlags & 0x68L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, promptText);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        ViewUtils.setGoneIf(this.contentLayout, contentGone);
    }
  }
}
