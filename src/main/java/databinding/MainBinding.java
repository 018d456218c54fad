/*
 * Binds the main navigation activity layout, which includes layout_mini_player as a nested
 * CardItemBinding held in toolbarLayout. It exposes the bottom navigation, fragment container,
 * status bar fade, a hidden sign-in button and a ComposeView as handles. The binding has no
 * variables of its own, so a rebind only resets its flags and runs the included binding's pending
 * work. Invalidation, pending checks and the lifecycle owner are all forwarded to the included
 * binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class MainBinding extends ActivityNavigationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots; the root includes layout_mini_player into slot 1, and five views are
        // located by id into slots 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_mini_player"},
            new int[] {1},
            new int[] {app.hallow.android.R.layout.layout_mini_player});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.hallow.android.R.id.nav_host_container, 2);
        sViewsWithIds.put(app.hallow.android.R.id.bottom_nav, 3);
        sViewsWithIds.put(app.hallow.android.R.id.statusBarFade, 4);
        sViewsWithIds.put(app.hallow.android.R.id.continue_with_apple_button_hidden, 5);
        sViewsWithIds.put(app.hallow.android.R.id.compose_view, 6);
    }

    public MainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 registers the included binding as observed field 0.
        super(bindingComponent, root, 1
            , (app.hallow.android.ui.HallowBottomNavigationView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.willowtreeapps.signinwithapplebutton.view.SignInWithAppleButton) bindings[5]
            , (databinding.CardItemBinding) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (app.hallow.android.ui.StatusBarFadeView) bindings[4]
            );
        this.rootLayout.setTag(null);
        // Makes changes in the included binding arrive here through onFieldChange.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks full invalidation; bit 0x1 is set when the included binding
                // reports a change.
                mDirtyFlags = 0x2L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding keeps this binding pending, because executeBindings
        // runs it.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMiniPlayer((databinding.CardItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMiniPlayer(databinding.CardItemBinding MiniPlayer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same owner so it follows the same lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The included binding is executed on every pass, whatever bits were set.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
