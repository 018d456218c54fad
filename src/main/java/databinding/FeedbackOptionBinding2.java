/*
 * Binds one feedback option to a MaterialButton. The button shows the option's text, reflects a
 * selected flag and reports taps back along with the option. Setters store the callback (bit 1),
 * the selected flag (bit 2) and the option (bit 4) in inherited fields, and invalidateAll sets bit
 * 8 for the first full pass. executeBindings applies the selected state on bit 2 or 8 and the text
 * on bit 4 or 8. It attaches the click listener only on bit 8.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.api.requests.FeedbackOptions;

import com.google.android.material.button.MaterialButton;

import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function1;
import listeners.ClickListener;

public class FeedbackOptionBinding2 extends FeedbackOptionBinding implements ClickListener.Handler2 {

  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes = null;
    viewIdMap = null;
  }

  // Pending-change bits; cleared by executeBindings().
  private long dirtyFlags = -1;

  private final android.view.View.OnClickListener clickListener;

  public FeedbackOptionBinding2(DataBindingComponent bindingComponent, View view) {
    // One slot: the MaterialButton is itself the root view.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewIdMap));
  }

  private FeedbackOptionBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (MaterialButton)bindings[0]
      );
    this.button.setTag(null);
    setRootTag(view);
    // Built once with id 1; onClicked ignores the id because the button is the only click source.
    this.clickListener = new ClickListener(this, 1);
    invalidateAll();
    
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
        }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          dirtyFlags = 8;
        }
    
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (144 == variableId) {
      setOnOptionSelected((Function1) variable);
    }
    else if (185 == variableId) {
      setSelected((Boolean) variable);
    }
    else if (160 == variableId) {
      setFeedbackOption((FeedbackOptions.FeedbackOption) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnOptionSelected(Function1 on_option_selected) {
    // Bit 1 is in no mask of executeBindings, because onClicked reads the callback directly at tap
    // time.
    this.onOptionSelected = on_option_selected;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(144);
    super.requestRebind();
  }

  public void setFeedbackOption(FeedbackOptions.FeedbackOption feedback_option) {
    this.feedbackOption = feedback_option;
    synchronized(this) {
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(160);
    super.requestRebind();
  }

  public void setSelected(Boolean selected) {
    this.selected = selected;
    synchronized(this) {
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(185);
    super.requestRebind();
  }

  @Override
  public final void onClicked(int sourceId, View view) {
    // Both fields are read at tap time. The callback runs even when the option is null and then
    // receives null; only a null callback skips the call.
    Function1 onOptionSelected = this.onOptionSelected;
    FeedbackOptions.FeedbackOption feedbackOption = this.feedbackOption;
    if (onOptionSelected != null) {
      onOptionSelected.invoke(feedbackOption);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean selected = this.selected;
    FeedbackOptions.FeedbackOption feedbackOption = this.feedbackOption;
    boolean selectedValue = false;
    // Mask 10 is bits 2 and 8, and mask 12 is bits 4 and 8. Example: setFeedbackOption(o) alone
    // sets bit 4, so only the text is refreshed, from o.getText().
    long selectedDirty = dirtyFlags & 10;

    String feedbackOptionText = null;
    long optionDirty = dirtyFlags & 12;
    if (selectedDirty != 0) {
      selectedValue = ViewDataBinding.safeUnbox(selected);
    }
    if (optionDirty != 0) {
      // A null option leaves the text null, and that null is still passed to the button.
      if (feedbackOption != null) {
        feedbackOptionText = feedbackOption.getText();
      }
    }
    if (selectedDirty != 0) {
      ViewUtils.setSelectedState(this.button, selectedValue);
    }
    if ((dirtyFlags & 8) != 0) {
      this.button.setOnClickListener(this.clickListener);
    }
    if (optionDirty != 0) {
      TextViewBindingAdapter.setText(this.button, feedbackOptionText);
    }
  }
}
