/*
 * Binds the streak goal editing screen to a StreakGoalViewModel. Setting the view model, or a
 * change in either of two observed LiveData values, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose bits are set. Nine click listeners, each with its own source id, route taps to
 * onClicked, which turns the id into a goal value or an increment or decrement on the view model.
 * Bits: 0x1 is the friends-visible LiveData, 0x2 the goal LiveData, 0x4 the view model and 0x8 a
 * full rebind.
 */
package databinding;

import android.view.View;

public class EditGoalBinding extends FragmentGoalEditBinding implements listeners.ClickListener.Handler2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views with no binding expression are found by id, at slots 12 to 15. Slots 0 to 11 hold
     * the tagged views: the root, the seven goal buttons at 1 to 7, the increment button at 8, the
     * value text at 9, the decrement button at 10 and the save button at 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.hallow.android.R.id.close_button, 12);
        sViewsWithIds.put(app.hallow.android.R.id.goal_top_layout, 13);
        sViewsWithIds.put(app.hallow.android.R.id.goal_text, 14);
        sViewsWithIds.put(app.hallow.android.R.id.goal_indicators, 15);
    }
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.ImageButton decrementButton2;
    private final android.widget.ImageButton incrementButton2;
    private final android.widget.TextView goalValueText;
    /**
     * Each listener wraps this binding with a source id that onClicked switches on. The field
     * number is one above that id, so mCallback2 carries id 1 and mCallback10 carries id 9.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Starts at -1, but the constructor's call to invalidateAll replaces it with 0x8, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public EditGoalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: twelve tagged views plus the four id-mapped views at 12 to 15.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private EditGoalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. Slot 0 holds the friends-visible LiveData
        // and slot 1 the goal LiveData, and both are registered in executeBindings.
        super(bindingComponent, root, 2
                , (android.widget.ImageButton) bindings[12]
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.LinearLayout) bindings[13]
                , (app.hallow.android.ui.LoadingButton) bindings[11]
        );
        // These string tags replace the binding tags on the goal buttons after mapping. Each one
        // equals the goal number that its button passes to setGoal in onClicked.
        this.goal1.setTag("1");
        this.goal2.setTag("2");
        this.goal3.setTag("3");
        this.goal4.setTag("4");
        this.goal5.setTag("5");
        this.goal6.setTag("6");
        this.goal7.setTag("7");
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.decrementButton2 = (android.widget.ImageButton) bindings[10];
        this.decrementButton2.setTag(null);
        this.incrementButton2 = (android.widget.ImageButton) bindings[8];
        this.incrementButton2.setTag(null);
        this.goalValueText = (android.widget.TextView) bindings[9];
        this.goalValueText.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // The listeners are built once and read this.viewModel only when clicked, so they never
        // need rebuilding when the model changes.
        mCallback9 = new listeners.ClickListener(this, 8);
        mCallback6 = new listeners.ClickListener(this, 5);
        mCallback4 = new listeners.ClickListener(this, 3);
        mCallback2 = new listeners.ClickListener(this, 1);
        mCallback10 = new listeners.ClickListener(this, 9);
        mCallback8 = new listeners.ClickListener(this, 7);
        mCallback7 = new listeners.ClickListener(this, 6);
        mCallback5 = new listeners.ClickListener(this, 4);
        mCallback3 = new listeners.ClickListener(this, 2);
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
            // A full rebind sets only 0x8, but every mask tested in executeBindings includes 0x8,
            // so all branches run.
            mDirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the friends-visible
        // LiveData and 1 is the goal LiveData. Returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGoalText((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeGoalValue((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGoalText(androidx.lifecycle.LiveData GoalText, int fieldId) {
        // fieldId 0 is a change to the whole observed object, which is how a LiveData value update
        // arrives. Any other id is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGoalValue(androidx.lifecycle.LiveData GoalValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 240 is the variable id for viewModel. Any other id returns false, which tells the caller
        // that this layout has no such variable.
        if (240 == variableId) {
            setViewModel((app.journal.ui.StreakGoalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.journal.ui.StreakGoalViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // After notifying observers of property 240, it rebinds. On that pass the new model's
        // LiveData values are registered into slots 0 and 1, replacing the old ones.
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String frequencyTextViewFrequencyText = null;
        app.journal.ui.StreakGoalViewModel viewModel = this.viewModel;
        boolean viewModelFrequency = false;
        java.lang.String viewModelGoalText = null;
        androidx.lifecycle.LiveData viewModelGoal = null;
        androidx.lifecycle.LiveData viewModelFriendsVisible = null;
        java.lang.Integer viewModelGoalValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers the friends-visible LiveData, the view model and a full rebind, and any
            // of these can change the save button text.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        viewModelFriendsVisible = viewModel.getFriendsVisibleLive();
                    }
                    // This is registered even when null, which drops any earlier observation in
                    // slot 0. A null model therefore leaves nothing observed there.
                    updateLiveDataRegistration(0, viewModelFriendsVisible);

                // A null LiveData or a null value unboxes to false, so the save button falls back
                // to the adjust-current-goal text.
                viewModelFrequency = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFriendsVisible != null ? (java.lang.Boolean) viewModelFriendsVisible.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelFrequency) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // The strings come from the save button's own resources: true gives
                    // edit_goal_set_weekly_goal and false gives edit_goal_adjust_current_goal.
                    frequencyTextViewFrequencyText = ((viewModelFrequency) ? (this.saveButton.getResources().getString(app.hallow.android.R.string.edit_goal_set_weekly_goal)) : (this.saveButton.getResources().getString(app.hallow.android.R.string.edit_goal_adjust_current_goal)));
            }
            // 0xe covers the goal LiveData, the view model and a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        viewModelGoal = viewModel.getGoalLive();
                    }
                    updateLiveDataRegistration(1, viewModelGoal);


                    if (viewModelGoal != null) {
                        viewModelGoalValue = (java.lang.Integer) viewModelGoal.getValue();
                    }


                    // A null goal unboxes to 0 and becomes "0", but the value views are hidden in
                    // that case. A goal of 3 becomes "3".
                    viewModelGoalText = java.lang.Long.toString(androidx.databinding.ViewDataBinding.safeUnbox(viewModelGoalValue));
            }
        }
        // Listeners are set only on a full rebind. Because they read the current model when
        // clicked, model changes do not require setting them again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.goal1.setOnClickListener(mCallback2);
            this.goal2.setOnClickListener(mCallback3);
            this.goal3.setOnClickListener(mCallback4);
            this.goal4.setOnClickListener(mCallback5);
            this.goal5.setOnClickListener(mCallback6);
            this.goal6.setOnClickListener(mCallback7);
            this.goal7.setOnClickListener(mCallback8);
            this.decrementButton2.setOnClickListener(mCallback10);
            this.incrementButton2.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The two step buttons and the value text are all gone while there is no goal value,
            // whether the model is null, its LiveData is null or the value is unset.
            adapters.ViewUtils.setGoneIf(this.decrementButton2, viewModelGoalValue == null);
            adapters.ViewUtils.setGoneIf(this.incrementButton2, viewModelGoalValue == null);
            adapters.ViewUtils.setGoneIf(this.goalValueText, viewModelGoalValue == null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goalValueText, viewModelGoalText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveButton, frequencyTextViewFrequencyText);
        }
    }

    @Override
    public final void onClicked(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        app.journal.ui.StreakGoalViewModel viewModel = this.viewModel;

        switch(sourceId) {
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.incrementGoal();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setGoal(5);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setGoal(3);
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setGoal(1);
                }
                break;
            }
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.decrementGoal();
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setGoal(7);
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setGoal(6);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setGoal(4);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setGoal(2);
                }
                break;
            }
        }
    }
}
