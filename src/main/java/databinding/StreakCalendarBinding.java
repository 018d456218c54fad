/*
 * Drives a placeholder calendar of thirty-five included day cells, seven in each of five rows,
 * none of which receive any variable from this binding. Static include tables tell mapBindings
 * which views are included layouts, so it creates a child binding for each one, and the
 * constructor registers every child as contained so the child's rebind requests reach this
 * binding. invalidateAll, setLifecycleOwner and hasPendingBindings fan out across all children.
 * executeBindings sets one alpha value on the full refresh and then runs every child's pending
 * work. Its own state is a single dirty bit for the full refresh.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import adapters.ViewUtils;

public class StreakCalendarBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the mapped array; the five LinearLayout fields below hold slots 2–6, the parents
     * of the day includes.
     */
    private final LinearLayout rootLayout;
    /**
     * Slot 1, the only view this binding writes itself, in executeBindings.
     */
    private final View cardBackground;
    private final LinearLayout headerLayout;
    /**
     * Child bindings for the first row, slots 7–13. Their include entries sit under slot 2, the
     * view stored as headerLayout, and not under weekOneLayout.
     */
    private final EmptyLayoutBinding weekOneDay1;
    private final EmptyLayoutBinding weekOneDay2;
    private final EmptyLayoutBinding weekOneDay3;
    private final EmptyLayoutBinding weekOneDay4;
    private final EmptyLayoutBinding weekOneDay5;
    private final EmptyLayoutBinding weekOneDay6;
    private final EmptyLayoutBinding weekOneDay7;
    private final LinearLayout weekOneLayout;
    /**
     * Second row, slots 14–20, included under slot 3, weekOneLayout. Each later row likewise sits
     * in the layout field named for the week before it.
     */
    private final EmptyLayoutBinding weekTwoDay1;
    private final EmptyLayoutBinding weekTwoDay2;
    private final EmptyLayoutBinding weekTwoDay3;
    private final EmptyLayoutBinding weekTwoDay4;
    private final EmptyLayoutBinding weekTwoDay5;
    private final EmptyLayoutBinding weekTwoDay6;
    private final EmptyLayoutBinding weekTwoDay7;
    private final LinearLayout weekTwoLayout;
    private final EmptyLayoutBinding weekThreeDay1;
    private final EmptyLayoutBinding weekThreeDay2;
    private final EmptyLayoutBinding weekThreeDay3;
    private final EmptyLayoutBinding weekThreeDay4;
    private final EmptyLayoutBinding weekThreeDay5;
    private final EmptyLayoutBinding weekThreeDay6;
    private final EmptyLayoutBinding weekThreeDay7;
    private final LinearLayout weekThreeLayout;
    private final EmptyLayoutBinding weekFourDay1;
    private final EmptyLayoutBinding weekFourDay2;
    private final EmptyLayoutBinding weekFourDay3;
    private final EmptyLayoutBinding weekFourDay4;
    private final EmptyLayoutBinding weekFourDay5;
    private final EmptyLayoutBinding weekFourDay6;
    private final EmptyLayoutBinding weekFourDay7;
    private final LinearLayout weekFourLayout;
    private final EmptyLayoutBinding weekFiveDay1;
    private final EmptyLayoutBinding weekFiveDay2;
    private final EmptyLayoutBinding weekFiveDay3;
    private final EmptyLayoutBinding weekFiveDay4;
    private final EmptyLayoutBinding weekFiveDay5;
    private final EmptyLayoutBinding weekFiveDay6;
    private final EmptyLayoutBinding weekFiveDay7;
    /**
     * Only bit 1 is used, for the full refresh, and only invalidateAll sets it.
     */
    private long mDirtyFlags;

    public StreakCalendarBinding(DataBindingComponent dataBindingComponent, View root) {
        // Forty-two slots: slots 0–6 are this layout's own views and slots 7–41 are the child
        // bindings built from sIncludes. No view is looked up by id alone, so sViewsWithIds is
        // null.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private StreakCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means no local observable fields, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0);
        // The -1 is overwritten by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.cardBackground = (View) bindings[1];
        this.cardBackground.setTag((Object) null);
        this.headerLayout = (LinearLayout) bindings[2];
        this.headerLayout.setTag((Object) null);
        this.weekOneDay1 = (EmptyLayoutBinding) bindings[7];
        // Links the child to this binding, so a rebind the child requests is routed through here
        // instead of being scheduled on its own.
        setContainedBinding(this.weekOneDay1);
        this.weekOneDay2 = (EmptyLayoutBinding) bindings[8];
        setContainedBinding(this.weekOneDay2);
        this.weekOneDay3 = (EmptyLayoutBinding) bindings[9];
        setContainedBinding(this.weekOneDay3);
        this.weekOneDay4 = (EmptyLayoutBinding) bindings[10];
        setContainedBinding(this.weekOneDay4);
        this.weekOneDay5 = (EmptyLayoutBinding) bindings[11];
        setContainedBinding(this.weekOneDay5);
        this.weekOneDay6 = (EmptyLayoutBinding) bindings[12];
        setContainedBinding(this.weekOneDay6);
        this.weekOneDay7 = (EmptyLayoutBinding) bindings[13];
        setContainedBinding(this.weekOneDay7);
        // Row layouts only have their mapping tags cleared; this binding writes nothing to them.
        this.weekOneLayout = (LinearLayout) bindings[3];
        this.weekOneLayout.setTag((Object) null);
        this.weekTwoDay1 = (EmptyLayoutBinding) bindings[14];
        setContainedBinding(this.weekTwoDay1);
        this.weekTwoDay2 = (EmptyLayoutBinding) bindings[15];
        setContainedBinding(this.weekTwoDay2);
        this.weekTwoDay3 = (EmptyLayoutBinding) bindings[16];
        setContainedBinding(this.weekTwoDay3);
        this.weekTwoDay4 = (EmptyLayoutBinding) bindings[17];
        setContainedBinding(this.weekTwoDay4);
        this.weekTwoDay5 = (EmptyLayoutBinding) bindings[18];
        setContainedBinding(this.weekTwoDay5);
        this.weekTwoDay6 = (EmptyLayoutBinding) bindings[19];
        setContainedBinding(this.weekTwoDay6);
        this.weekTwoDay7 = (EmptyLayoutBinding) bindings[20];
        setContainedBinding(this.weekTwoDay7);
        this.weekTwoLayout = (LinearLayout) bindings[4];
        this.weekTwoLayout.setTag((Object) null);
        this.weekThreeDay1 = (EmptyLayoutBinding) bindings[21];
        setContainedBinding(this.weekThreeDay1);
        this.weekThreeDay2 = (EmptyLayoutBinding) bindings[22];
        setContainedBinding(this.weekThreeDay2);
        this.weekThreeDay3 = (EmptyLayoutBinding) bindings[23];
        setContainedBinding(this.weekThreeDay3);
        this.weekThreeDay4 = (EmptyLayoutBinding) bindings[24];
        setContainedBinding(this.weekThreeDay4);
        this.weekThreeDay5 = (EmptyLayoutBinding) bindings[25];
        setContainedBinding(this.weekThreeDay5);
        this.weekThreeDay6 = (EmptyLayoutBinding) bindings[26];
        setContainedBinding(this.weekThreeDay6);
        this.weekThreeDay7 = (EmptyLayoutBinding) bindings[27];
        setContainedBinding(this.weekThreeDay7);
        this.weekThreeLayout = (LinearLayout) bindings[5];
        this.weekThreeLayout.setTag((Object) null);
        this.weekFourDay1 = (EmptyLayoutBinding) bindings[28];
        setContainedBinding(this.weekFourDay1);
        this.weekFourDay2 = (EmptyLayoutBinding) bindings[29];
        setContainedBinding(this.weekFourDay2);
        this.weekFourDay3 = (EmptyLayoutBinding) bindings[30];
        setContainedBinding(this.weekFourDay3);
        this.weekFourDay4 = (EmptyLayoutBinding) bindings[31];
        setContainedBinding(this.weekFourDay4);
        this.weekFourDay5 = (EmptyLayoutBinding) bindings[32];
        setContainedBinding(this.weekFourDay5);
        this.weekFourDay6 = (EmptyLayoutBinding) bindings[33];
        setContainedBinding(this.weekFourDay6);
        this.weekFourDay7 = (EmptyLayoutBinding) bindings[34];
        setContainedBinding(this.weekFourDay7);
        this.weekFourLayout = (LinearLayout) bindings[6];
        this.weekFourLayout.setTag((Object) null);
        this.weekFiveDay1 = (EmptyLayoutBinding) bindings[35];
        setContainedBinding(this.weekFiveDay1);
        this.weekFiveDay2 = (EmptyLayoutBinding) bindings[36];
        setContainedBinding(this.weekFiveDay2);
        this.weekFiveDay3 = (EmptyLayoutBinding) bindings[37];
        setContainedBinding(this.weekFiveDay3);
        this.weekFiveDay4 = (EmptyLayoutBinding) bindings[38];
        setContainedBinding(this.weekFiveDay4);
        this.weekFiveDay5 = (EmptyLayoutBinding) bindings[39];
        setContainedBinding(this.weekFiveDay5);
        this.weekFiveDay6 = (EmptyLayoutBinding) bindings[40];
        setContainedBinding(this.weekFiveDay6);
        this.weekFiveDay7 = (EmptyLayoutBinding) bindings[41];
        setContainedBinding(this.weekFiveDay7);
        // Registers this binding on the root only after all 35 children are linked; invalidateAll
        // then marks this binding and every child dirty.
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Sized 42 to match the mapBindings slot count. Entries are keyed by the slot of the
        // parent view that holds the includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        // Each call takes the parent slot, the included layout names, the child slots and the
        // layout ids, the last three as parallel arrays of seven. Here the parent is slot 2 and
        // the children are slots 7–13, the weekOneDay fields.
        sIncludes.setIncludes(2, new String[]{
                "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer",
                "streak_day_shimmer", "streak_day_shimmer"
        }, new int[]{7, 8, 9, 10, 11, 12, 13}, new int[]{
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer,
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer,
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer
        });
        // Parent slot 3 with children 14–20, the weekTwoDay fields. Any change of slot numbers
        // here must be mirrored in the constructor's casts, or a cast fails or a field gets the
        // wrong cell.
        sIncludes.setIncludes(3, new String[]{
                "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer",
                "streak_day_shimmer", "streak_day_shimmer"
        }, new int[]{14, 15, 16, 17, 18, 19, 20}, new int[]{
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer,
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer,
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer
        });
        // Parent slot 4 with children 21–27, the weekThreeDay fields.
        sIncludes.setIncludes(4, new String[]{
                "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer",
                "streak_day_shimmer", "streak_day_shimmer"
        }, new int[]{21, 22, 23, 24, 25, 26, 27}, new int[]{
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer,
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer,
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer
        });
        // Parent slot 5 with children 28–34, the weekFourDay fields.
        sIncludes.setIncludes(5, new String[]{
                "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer",
                "streak_day_shimmer", "streak_day_shimmer"
        }, new int[]{28, 29, 30, 31, 32, 33, 34}, new int[]{
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer,
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer,
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer
        });
        // Parent slot 6 with children 35–41, the weekFiveDay fields; 41 is the last slot of the
        // 42.
        sIncludes.setIncludes(6, new String[]{
                "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer", "streak_day_shimmer",
                "streak_day_shimmer", "streak_day_shimmer"
        }, new int[]{35, 36, 37, 38, 39, 40, 41}, new int[]{
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer,
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer,
                app.hallow.android.R.layout.streak_day_shimmer, app.hallow.android.R.layout.streak_day_shimmer
        });
        // No view needs an id-only lookup.
        sViewsWithIds = null;
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock. The lock is released before the children are
        // queried, so no child call runs while it is held.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits on the first child with pending work, checking row by row from
        // weekOneDay1 to weekFiveDay7. The result is false only when this binding and all 35
        // children are clean.
        return this.weekOneDay1.hasPendingBindings() || this.weekOneDay2.hasPendingBindings() || this.weekOneDay3.hasPendingBindings() || this
                .weekOneDay4.hasPendingBindings() || this.weekOneDay5.hasPendingBindings() || this.weekOneDay6.hasPendingBindings() || this.weekOneDay7
                .hasPendingBindings() || this.weekTwoDay1.hasPendingBindings() || this.weekTwoDay2.hasPendingBindings() || this.weekTwoDay3
                .hasPendingBindings() || this.weekTwoDay4.hasPendingBindings() || this.weekTwoDay5.hasPendingBindings() || this.weekTwoDay6
                .hasPendingBindings() || this.weekTwoDay7.hasPendingBindings() || this.weekThreeDay1.hasPendingBindings() || this
                .weekThreeDay2.hasPendingBindings() || this.weekThreeDay3.hasPendingBindings() || this.weekThreeDay4.hasPendingBindings() || this
                .weekThreeDay5.hasPendingBindings() || this.weekThreeDay6.hasPendingBindings() || this.weekThreeDay7
                .hasPendingBindings() || this.weekFourDay1.hasPendingBindings() || this.weekFourDay2.hasPendingBindings() || this
                .weekFourDay3.hasPendingBindings() || this.weekFourDay4.hasPendingBindings() || this.weekFourDay5.hasPendingBindings() || this
                .weekFourDay6.hasPendingBindings() || this.weekFourDay7.hasPendingBindings() || this
                .weekFiveDay1.hasPendingBindings() || this.weekFiveDay2.hasPendingBindings() || this
                .weekFiveDay3.hasPendingBindings() || this.weekFiveDay4.hasPendingBindings() || this
                .weekFiveDay5.hasPendingBindings() || this.weekFiveDay6.hasPendingBindings() || this
                .weekFiveDay7.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 1 is the only bit executeBindings checks.
            this.mDirtyFlags = 1;
        }
        // Children are invalidated first, so each one has pending work when this binding's pass
        // reaches executeBindingsOn for it.
        this.weekOneDay1.invalidateAll();
        this.weekOneDay2.invalidateAll();
        this.weekOneDay3.invalidateAll();
        this.weekOneDay4.invalidateAll();
        this.weekOneDay5.invalidateAll();
        this.weekOneDay6.invalidateAll();
        this.weekOneDay7.invalidateAll();
        this.weekTwoDay1.invalidateAll();
        this.weekTwoDay2.invalidateAll();
        this.weekTwoDay3.invalidateAll();
        this.weekTwoDay4.invalidateAll();
        this.weekTwoDay5.invalidateAll();
        this.weekTwoDay6.invalidateAll();
        this.weekTwoDay7.invalidateAll();
        this.weekThreeDay1.invalidateAll();
        this.weekThreeDay2.invalidateAll();
        this.weekThreeDay3.invalidateAll();
        this.weekThreeDay4.invalidateAll();
        this.weekThreeDay5.invalidateAll();
        this.weekThreeDay6.invalidateAll();
        this.weekThreeDay7.invalidateAll();
        this.weekFourDay1.invalidateAll();
        this.weekFourDay2.invalidateAll();
        this.weekFourDay3.invalidateAll();
        this.weekFourDay4.invalidateAll();
        this.weekFourDay5.invalidateAll();
        this.weekFourDay6.invalidateAll();
        this.weekFourDay7.invalidateAll();
        this.weekFiveDay1.invalidateAll();
        this.weekFiveDay2.invalidateAll();
        this.weekFiveDay3.invalidateAll();
        this.weekFiveDay4.invalidateAll();
        this.weekFiveDay5.invalidateAll();
        this.weekFiveDay6.invalidateAll();
        this.weekFiveDay7.invalidateAll();
        // A single rebind request covers the whole tree after all children are marked.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change notification marks this binding dirty.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle_owner) {
        // The parent call comes first. The same owner, null included, is then handed to each of
        // the 35 children, so every child binding uses the owner this one uses.
        super.setLifecycleOwner(lifecycle_owner);
        this.weekOneDay1.setLifecycleOwner(lifecycle_owner);
        this.weekOneDay2.setLifecycleOwner(lifecycle_owner);
        this.weekOneDay3.setLifecycleOwner(lifecycle_owner);
        this.weekOneDay4.setLifecycleOwner(lifecycle_owner);
        this.weekOneDay5.setLifecycleOwner(lifecycle_owner);
        this.weekOneDay6.setLifecycleOwner(lifecycle_owner);
        this.weekOneDay7.setLifecycleOwner(lifecycle_owner);
        this.weekTwoDay1.setLifecycleOwner(lifecycle_owner);
        this.weekTwoDay2.setLifecycleOwner(lifecycle_owner);
        this.weekTwoDay3.setLifecycleOwner(lifecycle_owner);
        this.weekTwoDay4.setLifecycleOwner(lifecycle_owner);
        this.weekTwoDay5.setLifecycleOwner(lifecycle_owner);
        this.weekTwoDay6.setLifecycleOwner(lifecycle_owner);
        this.weekTwoDay7.setLifecycleOwner(lifecycle_owner);
        this.weekThreeDay1.setLifecycleOwner(lifecycle_owner);
        this.weekThreeDay2.setLifecycleOwner(lifecycle_owner);
        this.weekThreeDay3.setLifecycleOwner(lifecycle_owner);
        this.weekThreeDay4.setLifecycleOwner(lifecycle_owner);
        this.weekThreeDay5.setLifecycleOwner(lifecycle_owner);
        this.weekThreeDay6.setLifecycleOwner(lifecycle_owner);
        this.weekThreeDay7.setLifecycleOwner(lifecycle_owner);
        this.weekFourDay1.setLifecycleOwner(lifecycle_owner);
        this.weekFourDay2.setLifecycleOwner(lifecycle_owner);
        this.weekFourDay3.setLifecycleOwner(lifecycle_owner);
        this.weekFourDay4.setLifecycleOwner(lifecycle_owner);
        this.weekFourDay5.setLifecycleOwner(lifecycle_owner);
        this.weekFourDay6.setLifecycleOwner(lifecycle_owner);
        this.weekFourDay7.setLifecycleOwner(lifecycle_owner);
        // Fifth row, the last group, set after the other four in the same row order as the fields.
        this.weekFiveDay1.setLifecycleOwner(lifecycle_owner);
        this.weekFiveDay2.setLifecycleOwner(lifecycle_owner);
        this.weekFiveDay3.setLifecycleOwner(lifecycle_owner);
        this.weekFiveDay4.setLifecycleOwner(lifecycle_owner);
        this.weekFiveDay5.setLifecycleOwner(lifecycle_owner);
        this.weekFiveDay6.setLifecycleOwner(lifecycle_owner);
        this.weekFiveDay7.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public boolean setVariable(int variable_id, Object variable) {
        // Returns true for any id and stores nothing, so the value passed is never read.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bit under the lock lets an invalidateAll during this pass set
        // it again for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the full refresh sets bit 1, so the alpha value is set on the first bind and after
        // any later invalidateAll call.
        if ((dirtyFlags & 1) != 0) {
            View view = this.cardBackground;
            // The alpha value passed is the medium_corner_radius dimension in pixels, as
            // getDimension returns it.
            ViewUtils.setAlphaValue(view, view.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
        }
        // Includes are executed on every pass, whatever the value of dirtyFlags.
        ViewDataBinding.executeBindingsOn(this.weekOneDay1);
        // executeBindingsOn returns at once for a child with nothing pending, so after a change to
        // one cell the other calls do no binding work.
        ViewDataBinding.executeBindingsOn(this.weekOneDay2);
        ViewDataBinding.executeBindingsOn(this.weekOneDay3);
        ViewDataBinding.executeBindingsOn(this.weekOneDay4);
        ViewDataBinding.executeBindingsOn(this.weekOneDay5);
        ViewDataBinding.executeBindingsOn(this.weekOneDay6);
        ViewDataBinding.executeBindingsOn(this.weekOneDay7);
        // Second row, in the same slot order as the constructor, 14 to 20.
        ViewDataBinding.executeBindingsOn(this.weekTwoDay1);
        ViewDataBinding.executeBindingsOn(this.weekTwoDay2);
        ViewDataBinding.executeBindingsOn(this.weekTwoDay3);
        ViewDataBinding.executeBindingsOn(this.weekTwoDay4);
        ViewDataBinding.executeBindingsOn(this.weekTwoDay5);
        ViewDataBinding.executeBindingsOn(this.weekTwoDay6);
        ViewDataBinding.executeBindingsOn(this.weekTwoDay7);
        // Third row, slots 21 to 27.
        ViewDataBinding.executeBindingsOn(this.weekThreeDay1);
        ViewDataBinding.executeBindingsOn(this.weekThreeDay2);
        ViewDataBinding.executeBindingsOn(this.weekThreeDay3);
        ViewDataBinding.executeBindingsOn(this.weekThreeDay4);
        ViewDataBinding.executeBindingsOn(this.weekThreeDay5);
        ViewDataBinding.executeBindingsOn(this.weekThreeDay6);
        ViewDataBinding.executeBindingsOn(this.weekThreeDay7);
        // Fourth row, slots 28 to 34.
        ViewDataBinding.executeBindingsOn(this.weekFourDay1);
        ViewDataBinding.executeBindingsOn(this.weekFourDay2);
        ViewDataBinding.executeBindingsOn(this.weekFourDay3);
        ViewDataBinding.executeBindingsOn(this.weekFourDay4);
        ViewDataBinding.executeBindingsOn(this.weekFourDay5);
        ViewDataBinding.executeBindingsOn(this.weekFourDay6);
        ViewDataBinding.executeBindingsOn(this.weekFourDay7);
        // Fifth row, slots 35 to 41.
        ViewDataBinding.executeBindingsOn(this.weekFiveDay1);
        ViewDataBinding.executeBindingsOn(this.weekFiveDay2);
        ViewDataBinding.executeBindingsOn(this.weekFiveDay3);
        ViewDataBinding.executeBindingsOn(this.weekFiveDay4);
        ViewDataBinding.executeBindingsOn(this.weekFiveDay5);
        ViewDataBinding.executeBindingsOn(this.weekFiveDay6);
        // The last child runs after all the others. The order follows rows, then days, as in
        // invalidateAll and setLifecycleOwner.
        ViewDataBinding.executeBindingsOn(this.weekFiveDay7);
    }
}
