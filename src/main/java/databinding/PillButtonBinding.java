/*
 * Binds a row with a primary button, a close button and two text views to three strings and two
 * click actions. The string setters store into inherited fields and set dirty bits, and
 * executeBindings maps each bit to a single text view. The action setters only store the function,
 * because two click listeners created in the constructor read the current action when a click
 * arrives. The listeners forward to onClicked with source id 2 for the primary button and id 1 for
 * the close button.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.button.MaterialButton;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class PillButtonBinding extends ActionRowBinding implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        SparseIntArray sparseArray = new SparseIntArray();
        // The new_pill view is found by its id at index 5, and its tag is not cleared like the
        // bound views' tags.
        sparseArray.put(R.id.new_pill, 5);
        viewsWithIds = sparseArray;
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener primaryClickListener;
    @NonNull
    private final View.OnClickListener secondaryClickListener;

    /**
     * The bits are 0x1 primary action, 0x2 secondary button text, 0x4 title text, 0x8 subtitle
     * text, 0x10 secondary action and 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;

    public PillButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped. Index 0 is the root ConstraintLayout, and the other five are
        // handed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private PillButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[4]
            , (ImageButton) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.primaryButton.setTag(null);
        this.closeButton.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView.setTag(null);

        setRootTag(root);
        // Each listener is created once with a fixed source id. onClicked switches on these ids,
        // so they must stay in step with its cases.
        primaryClickListener = new ClickListener(this, 2);
        secondaryClickListener = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value of the wrong type fails its cast.
        if (99 == variableId) {
            setPrimaryAction((Function0<Unit>) variable);
        }
        else if (16 == variableId) {
            setSecondaryButtonText((String) variable);
        }
        else if (12 == variableId) {
            setTitleText((String) variable);
        }
        else if (228 == variableId) {
            setSubtitleText((String) variable);
        }
        else if (109 == variableId) {
            setSecondaryAction((Function0<Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubtitleText(@Nullable String SubtitleText) {
        this.title = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    public void setTitleText(@Nullable String TitleText) {
        this.subtitle = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setSecondaryButtonText(@Nullable String SecondaryButtonText) {
        this.description = SecondaryButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setPrimaryAction(@Nullable Function0<Unit> PrimaryAction) {
        // The action bits 0x1 and 0x10 match no mask in executeBindings. Nothing on screen
        // changes, and the new function is picked up on the next click.
        this.onPrimaryClick = PrimaryAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    public void setSecondaryAction(@Nullable Function0<Unit> SecondaryAction) {
        this.onSecondaryClick = SecondaryAction;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so setters called during a pass mark
            // work for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            String secondaryButtonText = this.description;
            String titleText = this.subtitle;
            String subtitleText = this.title;

        // Each text mask pairs one string bit with the full-rebind bit 0x20. The secondary button
        // text (the description field) goes to the primary button, the title text goes to
        // titleView, and the subtitle text goes to descriptionView.
        boolean primaryButtonTextDirty = (dirtyFlags & 0x22L) != 0;

        boolean titleTextDirty = (dirtyFlags & 0x24L) != 0;

        boolean descriptionTextDirty = (dirtyFlags & 0x28L) != 0;

        // Listeners are attached only on a full rebind. They never change afterwards, so later
        // passes skip this step.
        if ((dirtyFlags & 0x20L) != 0) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.closeButton.setOnClickListener(this.secondaryClickListener);
        }
        if (primaryButtonTextDirty) {
            TextViewBindingAdapter.setText(this.primaryButton, secondaryButtonText);
        }
        // For example, setTitleText("Hi") on its own gives dirty 0x4, so only mask 0x24 matches
        // and only titleView changes to Hi.
        if (titleTextDirty) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if (descriptionTextDirty) {
            TextViewBindingAdapter.setText(this.descriptionView, subtitleText);
        }
    }
    @Override
    public final void onClicked(int sourceId , View callbackArg0) {
        // Actions are read at click time. A null action makes the click do nothing, and so does
        // any source id other than 1 or 2.
        Function0<Unit> onSecondaryClick = this.onSecondaryClick;
        Function0<Unit> onPrimaryClick = this.onPrimaryClick;
        boolean onSecondaryClickJavaLangObjectNull = false;
        boolean onPrimaryClickJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                onSecondaryClickJavaLangObjectNull = (onSecondaryClick) != (null);
                if (onSecondaryClickJavaLangObjectNull) {
                    onSecondaryClick.invoke();
                }
                break;
            }
            case 2: {
                onPrimaryClickJavaLangObjectNull = (onPrimaryClick) != (null);
                if (onPrimaryClickJavaLangObjectNull) {
                    onPrimaryClick.invoke();
                }
                break;
            }
        }
    }
}
