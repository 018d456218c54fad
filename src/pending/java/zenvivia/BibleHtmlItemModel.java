/*
 * Epoxy data-binding model for the epoxy_bible_html_item layout that carries eight object fields,
 * two int fields and seven callbacks into layout variables, mostly of the same name. Each
 * chainable setter calls onMutation and then writes one field, but the setter names follow the
 * builder interface rather than the fields, so spanSize fills chapterCount and text fills the
 * value bound as encodedCss. A separate visibility listener is called on state changes and is
 * never bound. equals and hashCode compare values by content and callbacks only by presence, and
 * the two-argument setDataBindingVariables applies the same comparison against the previous model
 * to push only what differs.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.ui.BibleWebView;
import app.hallow.android.ui.Size2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public class BibleHtmlItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemModelBuilder {
   /**
    * Told of each visibility state change before the base class; it is not bound to the layout and
    * is compared only by presence.
    */
   private OnModelVisibilityStateChangedListener modelBoundListener;
   private Boolean showFurtherListeningTitle;
   /**
    * Compared and bound through Size2.equals, so an equal Size2 from a new instance counts as
    * unchanged.
    */
   private Size2 textSize;
   private String translationName;
   private Integer chapterId;
   /**
    * Bound to the layout under the name encodedCss and printed under that label by toString; set
    * through text().
    */
   private String _numStartChapter;
   private BibleWebView.VerseSelectionAction uriData;
   /**
    * selectedVerses and highlightedVerses are raw Lists compared with List.equals, so equal
    * elements in the same order count as unchanged even when the list object differs.
    */
   private List selectedVerses;
   private List highlightedVerses;
   /**
    * index and chapterCount are plain ints, so they hold 0 until set and reach the layout as boxed
    * Integer values.
    */
   private int index;
   private int chapterCount;
   /**
    * Bound to the layout variable getStoredBibleTextSize; set through bindAction().
    */
   private Function0<Unit> storedBibleTextSize;
   private Function1 onNestedScroll;
   /**
    * The six one- and two-argument callbacks below are raw Kotlin function types, each filled by a
    * setter whose name differs from the field.
    */
   private Function1 onOverscroll;
   private Function1 onTapBottomContent;
   private Function1 onExternalLinkTapped;
   private Function1 onTapTopContent;
   private Function2 onVerseTapped;

   @Override
   public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
      super.unbind(holder);
   }

   /**
    * Writes chapterCount, not Epoxy's span size; onMutation runs first so the library can check
    * the model is still open to change.
    */
   @Override
   public BibleHtmlItemModel spanSize(int spanSize_) {
      onMutation();
      this.chapterCount = spanSize_;
      return this;
   }

   /**
    * Fills _numStartChapter, the value the layout receives as encodedCss.
    */
   @Override
   public BibleHtmlItemModel text(String text) {
      onMutation();
      this._numStartChapter = text;
      return this;
   }

   /**
    * Stores the no-argument callback that is bound as getStoredBibleTextSize.
    */
   @Override
   public BibleHtmlItemModel bindAction(Function0<Unit> bindAction) {
      onMutation();
      this.storedBibleTextSize = bindAction;
      return this;
   }

   /**
    * Runs after binding and fails if the model's recorded state changed during the bind.
    */
   @Override
   public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder epoxyModelWithHolder,
          int layoutRes) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", layoutRes);
   }

   /**
    * Runs before binding and fails if the model changed after addTo recorded its state.
    */
   @Override
   public void handlePreBind(EpoxyViewHolder holder,
          DataBindingEpoxyModel.DataBindingHolder epoxyModelWithHolder, int layoutRes) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", layoutRes);
   }

   /**
    * The base addTo adds the model first; addWithDebugValidation then records its state for the
    * two bind checks above.
    */
   @Override
   public void addTo(EpoxyController modelCollector) {
      super.addTo(modelCollector);
      addWithDebugValidation(modelCollector);
   }

   /**
    * This ids overload takes a List and stores it as highlightedVerses without touching the model
    * id; the Number varargs overload below is the one that sets the id.
    */
   @Override
   public BibleHtmlItemModel ids(List vararg) {
      onMutation();
      this.highlightedVerses = vararg;
      return this;
   }

   @Override
   public BibleHtmlItemModel id(long id) {
      super.id(id);
      return this;
   }

   /**
    * Sets the Epoxy id from a string key through the base id method; no field of this class
    * changes.
    */
   @Override
   public BibleHtmlItemModel key(CharSequence key) {
      super.id(key);
      return this;
   }

   /**
    * Passes the numbers to the base id method, which derives a single id from all of them.
    */
   @Override
   public BibleHtmlItemModel ids(Number... ids) {
      super.id(ids);
      return this;
   }

   /**
    * Writes the index field, bound to the layout as index; the layout resource itself still comes
    * from getDefaultLayout.
    */
   @Override
   public BibleHtmlItemModel layoutRes(int layoutRes) {
      onMutation();
      this.index = layoutRes;
      return this;
   }

   /**
    * Stores the one-argument callback bound as onExternalLinkTapped.
    */
   @Override
   public BibleHtmlItemModel onChange(Function1 f1) {
      onMutation();
      this.onExternalLinkTapped = f1;
      return this;
   }

   @Override
   protected int getDefaultLayout() {
      return R.layout.epoxy_bible_html_item;
   }

   /**
    * Stores the callback bound as onNestedScroll.
    */
   @Override
   public BibleHtmlItemModel clickListener(Function1 clickListener) {
      onMutation();
      this.onNestedScroll = clickListener;
      return this;
   }

   /**
    * Stores the callback bound as onOverscroll.
    */
   @Override
   public BibleHtmlItemModel onRelease(Function1 onRelease) {
      onMutation();
      this.onOverscroll = onRelease;
      return this;
   }

   /**
    * Stores the callback bound as onTapBottomContent.
    */
   @Override
   public BibleHtmlItemModel onClick(Function1 f1) {
      onMutation();
      this.onTapBottomContent = f1;
      return this;
   }

   /**
    * Stores the callback bound as onTapTopContent.
    */
   @Override
   public BibleHtmlItemModel onLongClick(Function1 f1) {
      onMutation();
      this.onTapTopContent = f1;
      return this;
   }

   /**
    * Stores the two-argument callback bound as onVerseTapped.
    */
   @Override
   public BibleHtmlItemModel itemAction(Function2 itemAction) {
      onMutation();
      this.onVerseTapped = itemAction;
      return this;
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
          int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder epoxyModelWithHolder) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyModelWithHolder);
   }

   /**
    * Stores the listener that onVisibilityStateChanged below calls; it takes part in equals and
    * hashCode only by presence.
    */
   @Override
   public BibleHtmlItemModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener listener) {
      onMutation();
      this.modelBoundListener = listener;
      return this;
   }

   /**
    * Reads the field once into a local so the null check and the call use the same listener, then
    * lets the base class handle the state.
    */
   @Override
   public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
      OnModelVisibilityStateChangedListener localListener = this.modelBoundListener;
      if (localListener != null) {
         localListener.onVisibilityStateChanged(this, view, visibilityState);
      }
      super.onVisibilityStateChanged(visibilityState, view);
   }

   /**
    * Stores the list as selectedVerses.
    */
   @Override
   public BibleHtmlItemModel models(List vararg) {
      onMutation();
      this.selectedVerses = vararg;
      return this;
   }

   /**
    * Stores the flag as showFurtherListeningTitle; null is accepted and is bound as null.
    */
   @Override
   public BibleHtmlItemModel isSingleSelect(Boolean isSingleSelect) {
      onMutation();
      this.showFurtherListeningTitle = isSingleSelect;
      return this;
   }

   /**
    * Stores the Size2 as textSize.
    */
   @Override
   public BibleHtmlItemModel onTap(Size2 onTap) {
      onMutation();
      this.textSize = onTap;
      return this;
   }

   /**
    * Stores the action as uriData.
    */
   @Override
   public BibleHtmlItemModel verseSelection(BibleWebView.VerseSelectionAction verseSelection) {
      onMutation();
      this.uriData = verseSelection;
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof BibleHtmlItemModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      BibleHtmlItemModel that = (BibleHtmlItemModel) o;
      // Same class and equal base state are required first; then object fields must match by
      // content, ints by value, and listeners and callbacks only by null-ness.
      if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
         return false;
      }
      // Null-safe comparison, equal when both are null or when equals holds; the same pattern
      // repeats for every object field.
      if (showFurtherListeningTitle != null ? !showFurtherListeningTitle.equals(that.showFurtherListeningTitle) : that.showFurtherListeningTitle != null) {
         return false;
      }
      if (textSize != null ? !textSize.equals(that.textSize) : that.textSize != null) {
         return false;
      }
      if (translationName != null ? !translationName.equals(that.translationName) : that.translationName != null) {
         return false;
      }
      if (chapterId != null ? !chapterId.equals(that.chapterId) : that.chapterId != null) {
         return false;
      }
      if (_numStartChapter != null ? !_numStartChapter.equals(that._numStartChapter) : that._numStartChapter != null) {
         return false;
      }
      if (uriData != null ? !uriData.equals(that.uriData) : that.uriData != null) {
         return false;
      }
      if (selectedVerses != null ? !selectedVerses.equals(that.selectedVerses) : that.selectedVerses != null) {
         return false;
      }
      if (highlightedVerses != null ? !highlightedVerses.equals(that.highlightedVerses) : that.highlightedVerses != null) {
         return false;
      }
      // The two ints are compared directly, so 0 from an unset field equals an explicit 0.
      if (index != that.index) {
         return false;
      }
      if (chapterCount != that.chapterCount) {
         return false;
      }
      // Callbacks count only by presence, so two different non-null functions leave the models
      // equal and Epoxy sees no change.
      if ((onExternalLinkTapped == null) != (that.onExternalLinkTapped == null)) {
         return false;
      }
      if ((onTapTopContent == null) != (that.onTapTopContent == null)) {
         return false;
      }
      if ((onTapBottomContent == null) != (that.onTapBottomContent == null)) {
         return false;
      }
      if ((onVerseTapped == null) != (that.onVerseTapped == null)) {
         return false;
      }
      if ((onNestedScroll == null) != (that.onNestedScroll == null)) {
         return false;
      }
      if ((onOverscroll == null) != (that.onOverscroll == null)) {
         return false;
      }
      return (storedBibleTextSize == null) == (that.storedBibleTextSize == null);
   }

   @Override
   public int hashCode() {
      // listeners and callbacks only count by presence, not identity
      int result = super.hashCode();
      // The first two multipliers are 31 cubed and 31 squared, the rest 31; the field order
      // mirrors equals so equal models hash equally, and each callback adds 1 when set, 0 when
      // null.
      result = 29791 * result + (modelBoundListener != null ? 1 : 0);
      result = 961 * result + (showFurtherListeningTitle != null ? showFurtherListeningTitle.hashCode() : 0);
      result = 31 * result + (textSize != null ? textSize.hashCode() : 0);
      result = 31 * result + (translationName != null ? translationName.hashCode() : 0);
      result = 31 * result + (chapterId != null ? chapterId.hashCode() : 0);
      result = 31 * result + (_numStartChapter != null ? _numStartChapter.hashCode() : 0);
      result = 31 * result + (uriData != null ? uriData.hashCode() : 0);
      result = 31 * result + (selectedVerses != null ? selectedVerses.hashCode() : 0);
      result = 31 * result + (highlightedVerses != null ? highlightedVerses.hashCode() : 0);
      // Example: if everything before gives r, index 2 yields 31 * r + 2, and chapterCount 5 then
      // yields 31 * (31 * r + 2) + 5.
      result = 31 * result + index;
      result = 31 * result + chapterCount;
      result = 31 * result + (onExternalLinkTapped != null ? 1 : 0);
      result = 31 * result + (onTapTopContent != null ? 1 : 0);
      result = 31 * result + (onTapBottomContent != null ? 1 : 0);
      result = 31 * result + (onVerseTapped != null ? 1 : 0);
      result = 31 * result + (onNestedScroll != null ? 1 : 0);
      result = 31 * result + (onOverscroll != null ? 1 : 0);
      result = 31 * result + (storedBibleTextSize != null ? 1 : 0);
      return result;
   }

   @Override
   public String toString() {
      // Callbacks and the visibility listener are not printed; _numStartChapter appears under the
      // label encodedCss.
      return "BibleHtmlItemBindingModel_{"
             + "showFurtherListeningTitle=" + showFurtherListeningTitle
             + ", textSize=" + textSize
             + ", translationName=" + translationName
             + ", chapterId=" + chapterId
             + ", encodedCss=" + _numStartChapter
             + ", uriData=" + uriData
             + ", selectedVerses=" + selectedVerses
             + ", highlightedVerses=" + highlightedVerses
             + ", index=" + index
             + ", chapterCount=" + chapterCount
             + "}"
             + super.toString();
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding) {
      // Each setVariable returns false when the layout declares no variable of that name, and the
      // method throws at the first such miss, leaving the later variables unbound.
      if (!binding.setVariable(BR.showFurtherListeningTitle, showFurtherListeningTitle)) {
         throw new IllegalStateException("The attribute showFurtherListeningTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(BR.textSize, textSize)) {
         throw new IllegalStateException("The attribute textSize was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(BR.translationName, translationName)) {
         throw new IllegalStateException("The attribute translationName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(BR.chapterId, chapterId)) {
         throw new IllegalStateException("The attribute chapterId was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(BR.encodedCss, _numStartChapter)) {
         throw new IllegalStateException("The attribute encodedCss was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(BR.uriData, uriData)) {
         throw new IllegalStateException("The attribute uriData was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(BR.selectedVerses, selectedVerses)) {
         throw new IllegalStateException("The attribute selectedVerses was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(BR.highlightedVerses, highlightedVerses)) {
         throw new IllegalStateException("The attribute highlightedVerses was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      // The int is boxed to an Integer for setVariable.
      if (!binding.setVariable(BR.index, index)) {
         throw new IllegalStateException("The attribute index was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(BR.chapterCount, chapterCount)) {
         throw new IllegalStateException("The attribute chapterCount was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(BR.onExternalLinkTapped, onExternalLinkTapped)) {
         throw new IllegalStateException("The attribute onExternalLinkTapped was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(BR.onTapTopContent, onTapTopContent)) {
         throw new IllegalStateException("The attribute onTapTopContent was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(BR.onTapBottomContent, onTapBottomContent)) {
         throw new IllegalStateException("The attribute onTapBottomContent was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(BR.onVerseTapped, onVerseTapped)) {
         throw new IllegalStateException("The attribute onVerseTapped was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(BR.onNestedScroll, onNestedScroll)) {
         throw new IllegalStateException("The attribute onNestedScroll was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(BR.onOverscroll, onOverscroll)) {
         throw new IllegalStateException("The attribute onOverscroll was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      // storedBibleTextSize goes into the variable named getStoredBibleTextSize.
      if (!binding.setVariable(BR.getStoredBibleTextSize, storedBibleTextSize)) {
         throw new IllegalStateException("The attribute getStoredBibleTextSize was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
      // Without a previous model of this class there is nothing to compare, so every variable is
      // bound and checked in full.
      if (!(previousModel instanceof BibleHtmlItemModel)) {
         setDataBindingVariables(binding);
         return;
      }
      // only rebind the variables that differ from the previously bound model
      BibleHtmlItemModel that = (BibleHtmlItemModel) previousModel;
      // From here each variable is pushed only when it differs from the previous model under the
      // equals rules, and setVariable results are not checked.
      if (showFurtherListeningTitle != null ? !showFurtherListeningTitle.equals(that.showFurtherListeningTitle) : that.showFurtherListeningTitle != null) {
         binding.setVariable(BR.showFurtherListeningTitle, showFurtherListeningTitle);
      }
      if (textSize != null ? !textSize.equals(that.textSize) : that.textSize != null) {
         binding.setVariable(BR.textSize, textSize);
      }
      if (translationName != null ? !translationName.equals(that.translationName) : that.translationName != null) {
         binding.setVariable(BR.translationName, translationName);
      }
      if (chapterId != null ? !chapterId.equals(that.chapterId) : that.chapterId != null) {
         binding.setVariable(BR.chapterId, chapterId);
      }
      if (_numStartChapter != null ? !_numStartChapter.equals(that._numStartChapter) : that._numStartChapter != null) {
         binding.setVariable(BR.encodedCss, _numStartChapter);
      }
      if (uriData != null ? !uriData.equals(that.uriData) : that.uriData != null) {
         binding.setVariable(BR.uriData, uriData);
      }
      if (selectedVerses != null ? !selectedVerses.equals(that.selectedVerses) : that.selectedVerses != null) {
         binding.setVariable(BR.selectedVerses, selectedVerses);
      }
      if (highlightedVerses != null ? !highlightedVerses.equals(that.highlightedVerses) : that.highlightedVerses != null) {
         binding.setVariable(BR.highlightedVerses, highlightedVerses);
      }
      // Ints are pushed only when the values differ, for example index 3 after 2, but not 2 after
      // 2.
      if (index != that.index) {
         binding.setVariable(BR.index, index);
      }
      if (chapterCount != that.chapterCount) {
         binding.setVariable(BR.chapterCount, chapterCount);
      }
      // Callbacks are pushed only when their presence changes; a new non-null callback replacing
      // an old non-null one leaves the earlier one in the binding.
      if ((onExternalLinkTapped == null) != (that.onExternalLinkTapped == null)) {
         binding.setVariable(BR.onExternalLinkTapped, onExternalLinkTapped);
      }
      if ((onTapTopContent == null) != (that.onTapTopContent == null)) {
         binding.setVariable(BR.onTapTopContent, onTapTopContent);
      }
      if ((onTapBottomContent == null) != (that.onTapBottomContent == null)) {
         binding.setVariable(BR.onTapBottomContent, onTapBottomContent);
      }
      if ((onVerseTapped == null) != (that.onVerseTapped == null)) {
         binding.setVariable(BR.onVerseTapped, onVerseTapped);
      }
      if ((onNestedScroll == null) != (that.onNestedScroll == null)) {
         binding.setVariable(BR.onNestedScroll, onNestedScroll);
      }
      if ((onOverscroll == null) != (that.onOverscroll == null)) {
         binding.setVariable(BR.onOverscroll, onOverscroll);
      }
      // Last presence check, for the callback bound as getStoredBibleTextSize.
      if ((storedBibleTextSize == null) != (that.storedBibleTextSize == null)) {
         binding.setVariable(BR.getStoredBibleTextSize, storedBibleTextSize);
      }
   }
}
