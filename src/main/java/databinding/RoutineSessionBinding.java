/*
 * Binds a routine row to a Routine, two Boolean flags, a button label and four click actions, and
 * drives an included binding held at index 6. Setters store into inherited fields, set one dirty
 * bit each and request a rebind. executeBindings then updates the edit label, the delete button's
 * bell icon and the footer visibility only when their bits are dirty, and it attaches listeners on
 * a full rebind. The Routine and the actions are read only in onClicked. The included binding is
 * invalidated, given the lifecycle owner, checked for pending work and executed together with this
 * one.
 */
package databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import adapters.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.hallow.android.R;
import app.hallow.android.models.routine.Routine;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.button.MaterialButton;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

/**
 * Binds a routine row: edit, delete and secondary buttons, a container, a footer and an included
 * ShapeImageBinding2 (add_routine_session_layout), with four click sources.
 */
public class RoutineSessionBinding extends RoutineItemBinding3 implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The include sits inside the view at index 1, and its binding is placed at index 6 of the
        // seven-slot bindings array.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(7);
        layouts.setIncludes(1
            , new String[]{"add_routine_session_layout"}
            , new int[]{6}
            , new int[]{R.layout.add_routine_session_layout});
        includes = layouts;
        viewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ShapeImageBinding2 sessionLayout;
    @NonNull
    private final MaterialButton secondaryButton;
    @NonNull
    private final View.OnClickListener editClickListener;
    @NonNull
    private final View.OnClickListener toggleClickListener;
    @NonNull
    private final View.OnClickListener deleteClickListener;
    @NonNull
    private final View.OnClickListener retryClickListener;

    /**
     * The bits by setter are 0x1 setPrimaryRoutineAction, 0x2 setHidden, 0x4 setButtonText, 0x8
     * setRoutine, 0x10 setTertiaryRoutineAction, 0x20 setSecondaryRoutineAction, 0x40
     * setNotificationsEnabled, 0x80 setToggleAction and 0x100 full rebind (256).
     */
    private long mDirtyFlags = -1L;

    public RoutineSessionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private RoutineSessionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Of the seven mapped slots, index 0 is the root, index 5 is the secondary button and
        // index 6 is the included binding. Indexes 1 to 4 go to the superclass.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (LinearLayout) bindings[2]
            , (MaterialButton) bindings[4]
            , (LinearLayout) bindings[1]
            );
        this.editButton.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sessionLayout = (ShapeImageBinding2) bindings[6];
        // Registers the included binding as contained by this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.sessionLayout);
        this.secondaryButton = (MaterialButton) bindings[5];
        this.secondaryButton.setTag(null);
        this.deleteButton.setTag(null);
        this.footer.setTag(null);

        setRootTag(root);
        // The source ids are 1 for retry (set on the included binding), 2 for the edit button, 3
        // for the delete button and 4 for the secondary button. onClicked must use the same
        // numbers.
        editClickListener = new ClickListener(this, 2);
        toggleClickListener = new ClickListener(this, 4);
        deleteClickListener = new ClickListener(this, 3);
        retryClickListener = new ClickListener(this, 1);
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
        // Pending work in the included binding also counts, since executeBindings runs that
        // binding.
        if (sessionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 256;
        }
        // The included binding is also invalidated, so a full rebind refreshes it too.
        sessionLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding shares this binding's lifecycle owner.
        sessionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (93 == variableId) {
            // Any other id returns false, and a value of the wrong type fails its cast.
            setPrimaryRoutineAction((Function1) variable);
        }
        else if (210 == variableId) {
            setHidden((Boolean) variable);
        }
        else if (222 == variableId) {
            setButtonText((String) variable);
        }
        else if (179 == variableId) {
            setRoutine((Routine) variable);
        }
        else if (227 == variableId) {
            setTertiaryRoutineAction((Function1) variable);
        }
        else if (33 == variableId) {
            setSecondaryRoutineAction((Function1) variable);
        }
        else if (94 == variableId) {
            setNotificationsEnabled((Boolean) variable);
        }
        else if (5 == variableId) {
            setToggleAction((Function0<Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToggleAction(@Nullable Function0<Unit> ToggleAction) {
        // setToggleAction stores the function called for the retry source (id 1).
        // setSecondaryRoutineAction stores the one called for the secondary button (id 4).
        this.onRetry = ToggleAction;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setSecondaryRoutineAction(@Nullable Function1 SecondaryRoutineAction) {
        this.onToggle = SecondaryRoutineAction;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setPrimaryRoutineAction(@Nullable Function1 PrimaryRoutineAction) {
        // setPrimaryRoutineAction feeds the delete button and setTertiaryRoutineAction feeds the
        // edit button, and both functions receive the current routine.
        this.onDelete = PrimaryRoutineAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    public void setNotificationsEnabled(@Nullable Boolean NotificationsEnabled) {
        this.selected = NotificationsEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setRoutine(@Nullable Routine Routine) {
        this.routine = Routine;
        synchronized(this) {
            // The routine bit 0x8 matches no mask in executeBindings, so setting a routine changes
            // no view. It only affects what the next click passes to the actions.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }
    public void setHidden(@Nullable Boolean Hidden) {
        this.enabled = Hidden;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }
    public void setButtonText(@Nullable String ButtonText) {
        this.name = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }
    public void setTertiaryRoutineAction(@Nullable Function1 TertiaryRoutineAction) {
        this.onEdit = TertiaryRoutineAction;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(227);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so setters called during the pass mark
            // work for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            Boolean hidden = this.enabled;
            String buttonText = this.name;
            Boolean notificationsEnabled = this.selected;

        boolean footerGone = false;
        // A null hidden unboxes to false. So null or false gives footerGone true, and true gives
        // false.
        if ((dirtyFlags & 0x102L) != 0) {
            // !hidden
            footerGone = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(hidden)));
        }
        boolean bellIconDirty = (dirtyFlags & 0x140L) != 0;

        boolean notificationsEnabledValue = false;
        Drawable bellIcon = null;
        if (bellIconDirty) {
            // A null notificationsEnabled unboxes to false and selects ic_bell_disabled. The
            // drawable is loaded with the delete button's context and then set as that button's
            // icon.
            notificationsEnabledValue = ViewDataBinding.safeUnbox(notificationsEnabled);
            if (bellIconDirty) {
                if (notificationsEnabledValue) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            Context context;
            int iconRes;
            // notificationsEnabled ? @drawable/ic_bell : @drawable/ic_bell_disabled
            if (notificationsEnabledValue) {
                context = this.deleteButton.getContext();
                iconRes = R.drawable.ic_bell;
            }
            else {
                context = this.deleteButton.getContext();
                iconRes = R.drawable.ic_bell_disabled;
            }
            bellIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconRes);
        }

        boolean buttonTextDirty = (dirtyFlags & 0x104L) != 0;

        // Nothing in this block depends on a variable, so it runs only on a full rebind. The four
        // listeners are attached once, and the container receives the button_corner_radius
        // dimension through setAlphaValue.
        if ((dirtyFlags & 0x100L) != 0) {
            this.editButton.setOnClickListener(this.editClickListener);
            ViewUtils.setAlphaValue(this.container, this.container.getResources().getDimension(R.dimen.button_corner_radius));
            this.sessionLayout.setClickListener(this.retryClickListener);
            this.secondaryButton.setOnClickListener(this.toggleClickListener);
            this.deleteButton.setOnClickListener(this.deleteClickListener);
        }
        // For example, setButtonText("Edit") on its own gives dirty 0x4. Mask 0x104 matches, so
        // only the edit button's text changes, while the icon and footer steps are skipped.
        if (buttonTextDirty) {
            TextViewBindingAdapter.setText(this.editButton, buttonText);
        }
        if (bellIconDirty) {
            this.deleteButton.setIcon(bellIcon);
        }
        if (((dirtyFlags & 0x102L) != 0)) {
            ViewUtils.setGoneIf(this.footer, footerGone);
        }
        // The included binding is executed on every pass, after this binding's own views are
        // updated.
        executeBindingsOn(this.sessionLayout);
    }
    @Override
    public final void onClicked(int sourceId , View callbackArg0) {
        Function1 onEdit = this.onEdit;
        Function1 onDelete = this.onDelete;
        // The routine is read at click time and may be null, and the Function1 actions receive it
        // unchanged.
        Routine routine = this.routine;
        Function0<Unit> onRetry = this.onRetry;
        Function1 onToggle = this.onToggle;
        boolean onToggleJavaLangObjectNull = false;
        boolean onRetryJavaLangObjectNull = false;
        boolean onEditJavaLangObjectNull = false;
        boolean onDeleteJavaLangObjectNull = false;

        switch(sourceId) {
            // A null action makes the click do nothing, and so does a source id outside 1 to 4.
            case 1: {
                onRetryJavaLangObjectNull = (onRetry) != (null);
                if (onRetryJavaLangObjectNull) {
                    onRetry.invoke();
                }
                break;
            }
            case 2: {
                onEditJavaLangObjectNull = (onEdit) != (null);
                if (onEditJavaLangObjectNull) {
                    onEdit.invoke(routine);
                }
                break;
            }
            case 3: {
                onDeleteJavaLangObjectNull = (onDelete) != (null);
                if (onDeleteJavaLangObjectNull) {
                    onDelete.invoke(routine);
                }
                break;
            }
            case 4: {
                onToggleJavaLangObjectNull = (onToggle) != (null);
                if (onToggleJavaLangObjectNull) {
                    onToggle.invoke(routine);
                }
                break;
            }
        }
    }
}
