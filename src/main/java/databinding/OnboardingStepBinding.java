/*
 * Binds onboarding step content, a primary button label, an enabled state and two click lambdas
 * onto a card with an image, text and a two-button row. Each setter stores its value, sets one bit
 * in mDirtyFlags under the object lock, notifies the property id and requests a rebind.
 * executeBindings then takes and clears the bits and updates only the views whose bits are set.
 * Click lambdas are not pushed into views: two ClickListener callbacks created in the constructor
 * call back into onClicked, which reads the current lambda at click time. The constructor ends
 * with invalidateAll, so the first pass binds every view.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapters.TileImageBindingKt;
import adapters.ViewUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.onboarding.OnboardingStepContent;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import listeners.ClickListener;


public class OnboardingStepBinding extends DailyPromptTimeBinding implements ClickListener.Handler2 {
  /**
   * No layouts are included, so mapBindings gets null for the include table.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Built once when the class loads, and reused by every instance in the constructor's mapBindings
   * call.
   */
  private static final SparseIntArray sViewsWithIds = createIds();

  // views
  private final LinearLayout buttonRow;

  /**
   * The step card, hidden when no step is set.
   */
  private final ConstraintLayout cardLayout;

  private final TextView overlineText;

  /**
   * Bound from slot 0, the root of the layout, and only has its tag cleared.
   */
  private final RelativeLayout rootLayout13;

  // listeners
  private final android.view.View.OnClickListener mCallback2;

  /**
   * Both callbacks are created in the constructor with source ids 1 and 2, and onClicked uses that
   * id to pick which lambda to run.
   */
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Only marks bit 0x1 and schedules a rebind. The card visibility, overline text and tile image
   * change later, in executeBindings.
   */
  @Override
  public void setStep(OnboardingStepContent step) {
    this.mStep = step;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  /**
   * True while any bit is set. executeBindings clears all bits at once, so this turns false right
   * after a pass begins.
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

  /**
   * Replaces the flags with 0x20 alone. Every mask tested in executeBindings (0x20, 0x21, 0x28,
   * 0x30) contains 0x20, so this single bit rebinds every view.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  /**
   * The constructor passes 0 local fields, so no observable field is tracked and nothing here
   * triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object _oldValue, int fieldId) {
    return false;
  }

  /**
   * Bit 0x4 is tested by no mask in executeBindings, because onClicked reads mOnPrimaryClick at
   * click time. A new lambda takes effect on the next click without any view update.
   */
  @Override
  public void setOnPrimaryClick(Function0<Unit> OnPrimaryClick) {
     this.mOnPrimaryClick = OnPrimaryClick;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(227);
    super.requestRebind();
  }

  /**
   * As with the primary lambda, bit 0x2 drives no view update, and the secondary lambda is read
   * only when the click arrives.
   */
  @Override
  public void setOnSecondaryClick(Function0<Unit> OnSecondaryClick) {
     this.mOnSecondaryClick = OnSecondaryClick;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(93);
    super.requestRebind();
  }

  /**
   * Bit 0x8 matches mask 0x28, so only the primary button text is rebound.
   */
  @Override
  public void setText(String text) {
     this.mText = text;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(191);
    super.requestRebind();
  }

  /**
   * Bit 0x10 falls in mask 0x30, which refreshes the secondary button icon and its click binding.
   */
  @Override
  public void setButtonsEnabled(Boolean enabled) {
     this.mEnabled = enabled;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(94);
    super.requestRebind();
  }

  /**
   * Each case id is the one its setter passes to notifyPropertyChanged. An unknown id returns
   * false and changes nothing. A value of the wrong type fails with ClassCastException at the
   * cast.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case 26 :
      {
        setStep((OnboardingStepContent) variable);
        return true;
      }
      case 93 :
      {
        setOnSecondaryClick((Function0<Unit>) variable);
        return true;
      }
      case 227 :
      {
        setOnPrimaryClick((Function0<Unit>) variable);
        return true;
      }
      case 191 :
      {
        setText((String) variable);
        return true;
      }
      case 94 :
      {
        setButtonsEnabled((Boolean) variable);
        return true;
      }
    }
    return false;
  }

  /**
   * Copies and zeroes the flags under the lock, then reads each field once. A setter call during
   * this pass sets fresh bits and triggers another rebind instead of being lost.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OnboardingStepContent step = mStep;
    String text = mText;
    Boolean enabled = mEnabled;
    Drawable enabledIcon = null;
    String stepItemImageUrl;
    String stepItemText;
    boolean stepIsNull;
    // Step values are read only when the step or the full-rebind bit is dirty. A null step yields
    // a null URL and text and sets stepIsNull to true.
    if ((dirtyFlags & 0x21L) != 0) {
      if (step != null) {
        // read step.getImageUrl()
        stepItemImageUrl = step.getImageUrl();
        // read step.getText()
        stepItemText = step.getText();
      }
      else {
        stepItemImageUrl = null;
        stepItemText = null;
      }
      stepIsNull = step == null;
    }
    else {
      // These defaults are never applied to views, because the 0x21 check below is false on this
      // path.
      stepItemImageUrl = null;
      stepItemText = null;
      stepIsNull = false;
    }
    // Example: enabled is null, so safeUnbox gives false, the icon becomes ic_bell_disabled and
    // notEnabledIsTrue is true. With enabled true, the icon is ic_bell and the flag is false.
    long enabledDirtyFlags = dirtyFlags & 0x30L;
    boolean notEnabledIsTrue;
    if (enabledDirtyFlags != 0) {
      boolean enabledIsTrue = ViewDataBinding.safeUnbox(enabled);
      if (enabledDirtyFlags != 0) {
        if (enabledIsTrue) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      // read !enabled
      Boolean enabled1 = !enabledIsTrue;
      enabledIcon = enabledIsTrue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondaryButton.getContext(), R.drawable.ic_bell) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondaryButton.getContext(), R.drawable.ic_bell_disabled);
      notEnabledIsTrue = ViewDataBinding.safeUnbox(enabled1);
    }
    else {
      // Unused when this path is taken, since the 0x30 check below also fails.
      notEnabledIsTrue = false;
    }
    // Runs only after invalidateAll: it wires the primary click callback and applies the dimension
    // values, none of which depend on a bound variable.
    if ((dirtyFlags & 0x20L) != 0) {
      this.primaryButton.setOnClickListener(this.mCallback1);
      ViewUtils.setAlphaValue(this.rightContainer, this.rightContainer.getResources().getDimension(R.dimen.button_corner_radius));
      ViewUtils.setAnimationFlagsEnabled(this.buttonRow, true, false, false, false, false);
      ViewUtils.setAlphaValue(this.tileImage, this.tileImage.getResources().getDimension(R.dimen.medium_corner_radius));
    }
    // Runs on a text change or a full rebind. A null text is passed through unchanged.
    if ((dirtyFlags & 0x28L) != 0) {
      TextViewBindingAdapter.setText(this.primaryButton, text);
    }
    // Hides the card when the step is null, and binds the overline text and the tile image URL
    // from the same step read.
    if ((dirtyFlags & 0x21L) != 0) {
      ViewUtils.setGoneIf(this.cardLayout, stepIsNull);
      TextViewBindingAdapter.setText(this.overlineText, stepItemText);
      TileImageBindingKt.bindImageUrl(this.tileImage, stepItemImageUrl, false, false, false);
    }
    // The icon and the click wiring are applied together, so they always reflect the same enabled
    // value.
    if ((dirtyFlags & 0x30L) != 0) {
      this.secondaryButton.setIcon(enabledIcon);
      ViewBindingAdapter.setOnClick(this.secondaryButton, this.mCallback2, notEnabledIsTrue);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClicked(int sourceId , android.view.View callbackArg_0) {
    // Source id 1 runs the primary lambda and id 2 the secondary one. A null lambda makes the
    // click a no-op, and any other id is ignored.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        Function0<Unit> onPrimaryClick = mOnPrimaryClick;
        boolean onPrimaryClickJavaLangObjectNull = false;
        onPrimaryClickJavaLangObjectNull = (onPrimaryClick) != (null);
        if (onPrimaryClickJavaLangObjectNull) {
          onPrimaryClick.invoke();
        }
      break;
      }
      case 2: {
        // localize variables for thread safety
        Function0<Unit> onSecondaryClick = mOnSecondaryClick;
        boolean onSecondaryClickJavaLangObjectNull = false;
        onSecondaryClickJavaLangObjectNull = (onSecondaryClick) != (null);
        if (onSecondaryClickJavaLangObjectNull) {
          onSecondaryClick.invoke();
        }
      break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): step
      flag 1 (0x2L): onSecondaryClick
      flag 2 (0x4L): onPrimaryClick
      flag 3 (0x8L): text
      flag 4 (0x10L): enabled
      flag 5 (0x20L): null
      flag 6 (0x40L): enabled is false
      flag 7 (0x80L): enabled is true
    flag mapping end*/
  public OnboardingStepBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root into an array of 13 views, using the id table from createIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  /**
   * Array slots 3, 11, 12, 2, 4, 10, 8, 6 and 9 go to the superclass constructor in that order,
   * and slots 0, 1, 5 and 7 fill this class's own views. Tags are cleared on bound views, the root
   * is tagged with this binding, and the closing invalidateAll schedules the first full pass.
   */
  private OnboardingStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.LinearLayout) bindings[11]
        , (app.hallow.android.ui.LoadingButton) bindings[12]
        , (android.widget.LinearLayout) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.widget.TextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (app.hallow.android.ui.TileImageView) bindings[6]
        , (android.widget.TextView) bindings[9]
        );
    this.primaryButton.setTag(null);
    this.rightContainer.setTag(null);
    this.rootLayout13 = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout13.setTag(null);
    this.buttonRow = (android.widget.LinearLayout) bindings[1];
    this.buttonRow.setTag(null);
    this.cardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    this.cardLayout.setTag(null);
    this.overlineText = (android.widget.TextView) bindings[7];
    this.overlineText.setTag(null);
    this.secondaryButton.setTag(null);
    this.tileImage.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickListener(this, 2);
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }
  /**
   * Maps five layout ids to slots 8 through 12 of the bindings array. mapBindings fills the lower
   * slots from the layout itself.
   */
  private static SparseIntArray createIds() {
    SparseIntArray viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.rootLayout, 8);
    viewsWithIds.put(R.id.title_text, 9);
    viewsWithIds.put(R.id.overline, 10);
    viewsWithIds.put(R.id.button_layout, 11);
    viewsWithIds.put(R.id.continue_button, 12);
    return viewsWithIds;
  }
}
