/*
 * Data-binding class for an intention dialog layout with a LinearLayout root, a close ImageButton,
 * a title TextView and a MaterialButton, plus three views found by id. Three variables are held:
 * onIntentionClicked (bit 0x1), intention (bit 0x2) and onCloseClicked (bit 0x4); invalidateAll
 * sets 0x8. executeBindings fills the title from intention.getText() when bit 0x2 or 0x8 is set,
 * and attaches the two click listeners only on a full rebind. Both listeners are ClickListener
 * objects that call back into onClicked with flag 1 or 2, which reads the callback fields at click
 * time.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.Intention;

import listeners.ClickListener;

import com.google.android.material.button.MaterialButton;

public class IntentionBinding extends FullScreenIntentionDialogBinding implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4, 5 and 6 come from these ids; slots 1 to 3 are tagged views cast directly in the
        // constructor.
        sViewsWithIds.put(R.id.intention_text, 4);
        sViewsWithIds.put(R.id.super_title, 5);
        sViewsWithIds.put(R.id.button_layout, 6);
    }
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final android.view.View.OnClickListener mSecondaryCallback;
    private final android.view.View.OnClickListener mPrimaryCallback;

    public IntentionBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots in all, 0 to 6, matching the highest index cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IntentionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (ImageButton) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (MaterialButton) bindings[3]
            , (TextView) bindings[5]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // The second argument is the flag that onClicked switches on: 2 for mSecondaryCallback, 1
        // for mPrimaryCallback.
        mSecondaryCallback = new ClickListener(this, 2);
        mPrimaryCallback = new ClickListener(this, 1);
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
            // 0x8 is the full-rebind bit; it alone triggers the listener branch, and together with
            // 0x2 in mask 0xa it also sets the title.
            mDirtyFlags = 0x8L;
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
        // Literal ids 108, 63 and 145 must equal those each setter passes to
        // notifyPropertyChanged.
        if (108 == variableId) {
            setOnIntentionClicked((kotlin.jvm.functions.Function0) variable);
        }
        else if (63 == variableId) {
            setIntention((Intention) variable);
        }
        else if (145 == variableId) {
            setOnCloseClicked((kotlin.jvm.functions.Function1) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIntention(Intention Intention) {
        this.intention = Intention;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int flag, android.view.View viewClicked){
        kotlin.jvm.functions.Function1 onCloseClicked;
        Intention intention;
        boolean onCloseClicked_androidxDatabindingViewDataBindingSafeUnboxInvoke = false;
        kotlin.jvm.functions.Function0 onIntentionClicked;
        // onIntentionClicked != null
        boolean onIntention_androidxDatabindingViewDataBindingSafeUnboxCallback = false;
        // Any flag other than 1 or 2 falls through the switch and does nothing.
        switch(flag) {
            case 1: {
                onIntentionClicked = this.onIntentionClicked;
                onIntention_androidxDatabindingViewDataBindingSafeUnboxCallback = (onIntentionClicked) != (null);
                if (onIntention_androidxDatabindingViewDataBindingSafeUnboxCallback) {
                    onIntentionClicked.invoke();
                }
                break;
            }
            case 2: {
                onCloseClicked = this.onCloseClicked;
                // The intention is read when the click happens, so onCloseClicked receives the
                // latest value, which may be null.
                intention = this.intention;
                // onCloseClicked != null
                onCloseClicked_androidxDatabindingViewDataBindingSafeUnboxInvoke = (onCloseClicked) != (null);
                if (onCloseClicked_androidxDatabindingViewDataBindingSafeUnboxInvoke) {
                    onCloseClicked.invoke(intention);
                }
                break;
            }
        }
    }
    @Override
    public void setOnIntentionClicked(kotlin.jvm.functions.Function0 OnIntentionClicked) {
        this.onIntentionClicked = OnIntentionClicked;
        synchronized(this) {
            // No branch of executeBindings tests 0x1 by itself; a new callback takes effect
            // because onClicked reads the field at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public void setOnCloseClicked(kotlin.jvm.functions.Function1 OnCloseClicked) {
        this.onCloseClicked = OnCloseClicked;
        synchronized(this) {
            // As with 0x1, the callback is picked up at click time rather than during binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Intention intention = this.intention;
        // intention.getText()
        String intentionGetText = null;
        // 0xa is 0x8 | 0x2: a full rebind or a new intention. With intention null,
        // intentionGetText stays null and that null is passed on to setText.
        if ((dirtyFlags & 0xaL) != 0) {
            if (intention != null) {
                intentionGetText = intention.getText();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // closeButton runs flag 1 (onIntentionClicked). nextButton runs flag 2
            // (onCloseClicked with the current intention).
            this.closeButton.setOnClickListener(mPrimaryCallback);
            this.nextButton.setOnClickListener(mSecondaryCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Uses the same 0xa mask as the text lookup, so the title is only touched when a new
            // text was computed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, intentionGetText);
        }
    }
}
