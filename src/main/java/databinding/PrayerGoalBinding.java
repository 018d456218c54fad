/*
 * Binds a prayer goal view model onto the goal details screen and observes the view model's
 * LiveData, so the views follow its value. setGoal replaces the view model and marks bit 2.
 * executeBindings then registers the view model's LiveData under local field 0, and later changes
 * to it come back through onFieldChange and onGoalChanged as bit 1. Each pass reads the current
 * PrayerGoal from the LiveData and sets texts, visibility and fades for the buttons, progress bar
 * and labels. dirtyFlags is shared by the setter, the field-change callback and executeBindings,
 * and is always read or written under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import adapters.ViewUtils;
import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.models.PrayerGoal;
import app.hallow.android.ui.LoadingButton;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feed.PrayerGoalViewModel;
import app.navigation.RefreshableViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Dirty bits are 1 for the goal data changing, 2 for the goal variable being replaced, and 4 for a
 * full pass from invalidateAll(). Mask 7 refreshes every goal-derived view on any of them.
 */
public class PrayerGoalBinding extends PrayerGoalDetailsBinding {
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private final ConstraintLayout rootLayout;
   private long dirtyFlags;

   public PrayerGoalBinding(DataBindingComponent bindingComponent, View root) {
      // 15 is the size of the bindings array. The static block maps view ids to slots 9 to 14, and
      // the lower slots come from the layout's tagged views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
   }

   private PrayerGoalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The third argument, 1, is the local field count. onFieldChange handles only field id 0.
      super(
         bindingComponent,
         root,
         1,
         (LottieAnimationView)bindings[11],
         (ImageButton)bindings[13],
         (MaterialButton)bindings[6],
         (TextView)bindings[4],
         (ConstraintLayout)bindings[10],
         (LoadingButton)bindings[7],
         (CircularProgressBar)bindings[1],
         (ScrollView)bindings[9],
         (ImageButton)bindings[14],
         (TextView)bindings[5],
         (TextView)bindings[2],
         (TextView)bindings[3],
         (Toolbar)bindings[8],
         (ConstraintLayout)bindings[12]
      );
      // Replaced by 4 when invalidateAll() runs at the end of the constructor.
      this.dirtyFlags = -1L;
      this.saveButton.setTag(null);
      this.title.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.submitButton.setTag(null);
      this.progressBar.setTag(null);
      this.subtitle.setTag(null);
      this.dateText.setTag(null);
      this.statusText.setTag(null);
      this.toolbar.setTag(null);
      setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 4 falls inside mask 7, so a full pass also registers the LiveData and refreshes
         // every goal view.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returning true tells the base class the change needs a rebind. Any other local field id is
      // ignored.
      return localFieldId != 0 ? false : this.onGoalChanged((LiveData)object, fieldId);
   }

   private boolean onGoalChanged(LiveData object, int fieldId) {
      // Only a whole-object change sets bit 1. A change reported for any other field id returns
      // false and schedules nothing.
      if (fieldId == BR._all) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 240 is the same id setGoal passes to notifyPropertyChanged. Any other id returns false.
      if (240 == variableId) {
         this.setGoal((PrayerGoalViewModel)variable);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setGoal(PrayerGoalViewModel Goal) {
      // Stored before bit 2 is set, so the next executeBindings reads this view model and
      // registers its LiveData.
      this.goal = Goal;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(240);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      RefreshableViewModel goalViewModel = this.goal;
      // Any of bits 1, 2 and 4 sends the pass through the whole goal read, with no finer split by
      // view.
      long goalDirty = 7L & dirtyFlags;
      boolean deeplinkMissing;
      String deeplinkText;
      String progressDesc;
      String usersCompletedDesc;
      String name;
      boolean met;
      String desc;
      boolean notMet;
      boolean hasUsersCompleted;
      if (goalDirty != 0L) {
         LiveData goalData;
         if (goalViewModel != null) {
            goalData = goalViewModel.getData();
         } else {
            goalData = null;
         }

         // goalData is passed under local field id 0, the id onFieldChange routes to onGoalChanged.
         // It is null when there is no view model.
         this.updateLiveDataRegistration(0, goalData);
         PrayerGoal prayerGoal;
         if (goalData != null) {
            // The result of getValue() must be a PrayerGoal, or the cast throws ClassCastException.
            prayerGoal = (PrayerGoal)goalData.getValue();
         } else {
            prayerGoal = null;
         }

         String deeplink;
         // With no goal value, every text is null and met is false. The save and submit buttons
         // are gone, the progress bar shows and the subtitle fades out.
         if (prayerGoal != null) {
            desc = prayerGoal.getDesc();
            deeplink = prayerGoal.getDeeplink();
            deeplinkText = prayerGoal.getDeeplinkText();
            progressDesc = prayerGoal.getProgressDesc();
            usersCompletedDesc = prayerGoal.getUsersCompletedDesc();
            name = prayerGoal.getName();
            met = prayerGoal.isMet();
         } else {
            met = false;
            desc = null;
            deeplink = null;
            deeplinkText = null;
            progressDesc = null;
            usersCompletedDesc = null;
            name = null;
         }

         // Example: a goal whose isMet() is true gives notMet false and met true, so the submit
         // button shows and the progress bar is gone. When isMet() is false, the reverse holds.
         deeplinkMissing = deeplink == null;
         hasUsersCompleted = usersCompletedDesc != null;
         notMet = !met;
      } else {
         deeplinkMissing = false;
         met = false;
         notMet = false;
         desc = null;
         deeplinkText = null;
         progressDesc = null;
         usersCompletedDesc = null;
         name = null;
         hasUsersCompleted = false;
      }

      if (goalDirty != 0L) {
         // The save button's visibility depends on getDeeplink(), but its text comes from
         // getDeeplinkText().
         ViewUtils.setGoneIf(this.saveButton, deeplinkMissing);
         TextViewBindingAdapter.setText(this.saveButton, deeplinkText);
         TextViewBindingAdapter.setText(this.title, desc);
         ViewUtils.setGoneIf(this.submitButton, notMet);
         ViewUtils.setGoneIf(this.progressBar, met);
         // The subtitle uses setFadeVisible rather than setGoneIf, and shows only when
         // getUsersCompletedDesc() returned text.
         ViewUtils.setFadeVisible(this.subtitle, hasUsersCompleted);
         TextViewBindingAdapter.setText(this.subtitle, usersCompletedDesc);
         TextViewBindingAdapter.setText(this.dateText, progressDesc);
         TextViewBindingAdapter.setText(this.statusText, name);
      }

      if ((dirtyFlags & 4L) != 0L) {
         // The toolbar's animation flags don't depend on the goal, so they are set only on the
         // full pass.
         ViewUtils.setAnimationFlagsEnabled(this.toolbar, false, true, true, true, false);
      }

   }

   static {
      viewsWithIds.put(R.id.scroll_view, 9);
      viewsWithIds.put(R.id.image_holder, 10);
      viewsWithIds.put(R.id.animation_view, 11);
      viewsWithIds.put(R.id.toolbarRoot, 12);
      viewsWithIds.put(R.id.backButton, 13);
      viewsWithIds.put(R.id.shareButton, 14);
   }
}
