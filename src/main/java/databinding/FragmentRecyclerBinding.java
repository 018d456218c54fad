/*
 * Binds a screen with a header, a recycler and a loading button to two string variables.
 * setTitleText and setSubtitleText store the value, set a dirty bit and request a rebind.
 * executeBindings then writes the subtitle into titleView, hiding it while null, and the title
 * text onto the loading button. A full rebind also applies fixed animation flags and the
 * join-button style. Bits: 0x1 is the title, 0x2 the subtitle and 0x4 a full rebind.
 */
package databinding;

import android.view.View;

public class FragmentRecyclerBinding extends FragmentSubscriptionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views are found by id at slots 4 to 9. Slots 0 to 3 hold the tagged root, the inner
     * layout, the loading button and the title view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.hallow.android.R.id.coordinatorLayout, 4);
        sViewsWithIds.put(app.hallow.android.R.id.appBarLayoutSub, 5);
        sViewsWithIds.put(app.hallow.android.R.id.header, 6);
        sViewsWithIds.put(app.hallow.android.R.id.backingImage, 7);
        sViewsWithIds.put(app.hallow.android.R.id.recycler_view, 8);
        sViewsWithIds.put(app.hallow.android.R.id.close_button, 9);
    }
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.RelativeLayout coordinatorRoot;
    private long mDirtyFlags = -1L;

    public FragmentRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: four tagged views and six id-mapped views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (app.hallow.android.ui.HallowAppBarLayout) bindings[5]
                , (com.airbnb.lottie.LottieAnimationView) bindings[7]
                , (android.widget.ImageButton) bindings[9]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (app.hallow.android.ui.HallowEpoxyRecyclerView) bindings[8]
                , (app.hallow.android.ui.LoadingButton) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coordinatorRoot = (android.widget.RelativeLayout) bindings[1];
        this.coordinatorRoot.setTag(null);
        this.titleView.setTag(null);
        this.loadingButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 174 is the subtitle variable id and 16 is the title id; other ids return false. A value
        // that is not a String throws ClassCastException at the cast.
        if (174 == variableId) {
            setSubtitleText((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleText(java.lang.String TitleText) {
        this.titleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 16 hear about the change before the views update, which waits for
        // the next executeBindings.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(java.lang.String SubtitleText) {
        this.subtitleText = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleText = this.titleText;
        java.lang.String subtitleText = this.subtitleText;
        boolean subtitleTextNull = false;

        // This is computed on every pass but read only when bit 0x2 or 0x4 is set.
        subtitleTextNull = (subtitleText) == (null);

        // Only a full rebind applies the animation flags and button style; later text changes
        // leave them untouched.
        if ((dirtyFlags & 0x4L) != 0) {

            adapters.ViewUtils.setAnimationFlagsEnabled(this.coordinatorRoot, true, false, false, false, false);
            adapters.ViewUtils.applyJoinButtonStyle(this.loadingButton, null, Boolean.TRUE);
        }
        // 0x6 is the subtitle bit plus full rebind. The subtitle is shown in titleView, which is
        // gone while the subtitle is null; a subtitle of "abc" makes titleView visible with "abc".
        if ((dirtyFlags & 0x6L) != 0) {

            adapters.ViewUtils.setGoneIf(this.titleView, subtitleTextNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitleText);
        }
        // 0x5 is the title bit plus full rebind; the title string becomes the loading button's
        // text.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadingButton, titleText);
        }
    }
}
