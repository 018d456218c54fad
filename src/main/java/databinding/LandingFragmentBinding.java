/*
 * Pushes five variables into a landing layout. The message string is loaded as an image URL into
 * avatarImage, and three other strings become the texts of titleText, messageText and helpText.
 * The enabled Boolean puts submitButton into its loading state and enables backButton and
 * actionButton only when it is not true. No LiveData is watched, so views change only after a
 * setter or invalidateAll() requests a rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;

import app.hallow.android.ui.LoadingButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds nine views (binding indices 0 to 8) and five variables. Each setter marks its own dirty
 * bit, so executeBindings() rebinds only the views that depend on it.
 */
public class LandingFragmentBinding extends AuthRecognitionBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Only hallow_landing, slot 8, lacks a binding tag; slots 0 to 7 are tagged views.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.hallow.android.R.id.hallow_landing, 8);
  }

  // views
  private final ConstraintLayout rootLayout;

  // one bit per variable, 0x20 for the static bindings
  private long mDirtyFlags = -1L;

  public LandingFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
  }

  private LandingFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since every input is a plain variable rather than an observable.
    super(bindingComponent, root, 0
      , (ShapeableImageView) bindings[2]
      , (ImageView) bindings[8]
      , (LoadingButton) bindings[6]
      , (TextView) bindings[5]
      , (TextView) bindings[4]
      , (ImageButton) bindings[1]
      , (TextView) bindings[3]
      , (MaterialButton) bindings[7]
      );

    // initialize components
    avatarImage.setTag(null);
    submitButton.setTag(null);
    titleText.setTag(null);
    messageText.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    backButton.setTag(null);
    helpText.setTag(null);
    actionButton.setTag(null);

    setRootTag(root);
    // invalidateAll() leaves only 0x20 set. Every mask tested in executeBindings() includes 0x20,
    // so the first pass binds every view.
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
          // Assigning drops any variable bits already set. That loses nothing, since 0x20 alone
          // runs every block in executeBindings().
          mDirtyFlags = 0x20;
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
    // A value of the wrong type for its id throws ClassCastException from the cast. An unknown id
    // returns false.
    if (239 == variableId) {
        setHint((String) variable);
    }
    else if (83 == variableId) {
        setButtonText((String) variable);
    }
    else if (61 == variableId) {
        setMessage((String) variable);
    }
    else if (44 == variableId) {
        setTitle((String) variable);
    }
    else if (71 == variableId) {
        setEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Bit 0x8; executeBindings() writes title into helpText.
   */
  @Override
  public void setTitle(String Title) {
      this.title = Title;
      synchronized(this) {
          mDirtyFlags |= 0x8;
      }
      notifyPropertyChanged(44);
      super.requestRebind();
  }

  /**
   * Bit 0x4; executeBindings() passes message to loadImageUrl for avatarImage, not to any text
   * view.
   */
  @Override
  public void setMessage(String Message) {
      this.message = Message;
      synchronized(this) {
          mDirtyFlags |= 0x4;
      }
      notifyPropertyChanged(61);
      super.requestRebind();
  }

  /**
   * Bit 0x10; true puts submitButton into loading and disables backButton and actionButton.
   */
  @Override
  public void setEnabled(Boolean Enabled) {
      this.enabled = Enabled;
      synchronized(this) {
          mDirtyFlags |= 0x10;
      }
      notifyPropertyChanged(71);
      super.requestRebind();
  }

  /**
   * Stores into the hint field under bit 0x2, and executeBindings() writes hint into titleText.
   */
  @Override
  public void setButtonText(String ButtonText) {
      this.hint = ButtonText;
      synchronized(this) {
          mDirtyFlags |= 0x2;
      }
      notifyPropertyChanged(83);
      super.requestRebind();
  }

  /**
   * Stores into the buttonText field under bit 0x1, and executeBindings() writes buttonText into
   * messageText.
   */
  @Override
  public void setHint(String Hint) {
      this.buttonText = Hint;
      synchronized(this) {
          mDirtyFlags |= 0x1;
      }
      notifyPropertyChanged(239);
      super.requestRebind();
  }

  /**
   * The fields are read after the bits are taken, so a value stored by a setter during the pass is
   * fully applied on the pass its own bit schedules.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String buttonText = this.buttonText;
    java.lang.String hint = this.hint;
    java.lang.String message = this.message;
    java.lang.String title = this.title;
    java.lang.Boolean enabled = this.enabled;

    boolean isLoading;
    boolean controlsEnabled;

    // Example: a null enabled unboxes to false, so submitButton is not loading and both other
    // buttons are enabled. true gives isLoading true and controlsEnabled false.
    if ((dirtyFlags & 0x30L) != 0) {
        isLoading = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
        controlsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(!isLoading);
    } else {
        isLoading = false;
        controlsEnabled = false;
    }
    if ((dirtyFlags & 0x24L) != 0) {
        // Runs for the message bit or the static pass, and a null message is passed on to
        // loadImageUrl unchanged.
        ImageViewExtensionsKt.loadImageUrl(this.avatarImage, message, null);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        this.submitButton.setLoading(isLoading);
        ViewUtils.setEnabledState(this.backButton, controlsEnabled);
        ViewUtils.setEnabledState(this.actionButton, controlsEnabled);
    }
    if ((dirtyFlags & 0x22L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, hint);
    }
    if ((dirtyFlags & 0x20L) != 0) {
        // Runs only on a pass where invalidateAll() has set 0x20.
        ViewUtils.setAlphaValue(this.titleText, this.titleText.getResources().getDimension(app.hallow.android.R.dimen.small_corner_radius));
        ViewUtils.setAnimationFlagsEnabled(this.rootLayout, false, false, true, false, true);
    }
    if ((dirtyFlags & 0x21L) != 0) {
        TextViewBindingAdapter.setText(this.messageText, buttonText);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        TextViewBindingAdapter.setText(this.helpText, title);
    }
  }
}
