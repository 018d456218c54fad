/*
 * Binds a reflection step's session title, prompt and images onto the reflection step layout,
 * along with two margin values, an alpha state, a selection flag, a tile image URL, an answer line
 * and a click callback. Setters write into inherited fields whose names differ from the setter
 * names, so each setter's target field is noted on it. executeBindings snapshots and clears the
 * flags, then derives display values such as fallback strings, alpha and margins, and writes each
 * view only when its mask matches. Card clicks reach onClicked through a ClickListener built in
 * the constructor.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.Images;
import app.hallow.android.models.Prayer;
import app.hallow.android.models.lansavex.ReflectionLansaVexStep;
import app.hallow.android.ui.TileImageView;
import app.hallow.android.ui.TileLayout;
import listeners.ClickListener;
import adapters.TileImageBindingKt;
import adapters.TextViewExtensionsKt;
import adapters.ViewUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds a ReflectionLansaVexStep and several display flags onto the reflection step layout. Each
 * setter sets its own bit in mDirtyFlags. executeBindings only touches views whose mask includes a
 * changed bit or the 0x200 full-rebind bit.
 */
public class ReflectionLansaVexStepBinding2 extends ReflectionLansaVexStepBinding implements ClickListener.Handler2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 10 and 11 are resolved by id; the rest of the twelve slots come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewsWithIds2 = new SparseIntArray();
        sViewsWithIds = viewsWithIds2;
        viewsWithIds2.put(R.id.reflection_question_title, 10);
        viewsWithIds2.put(R.id.prayer_holder, 11);
    }

    private final TextView titleText3;
    private final TextView subtitleText;
    private final View accentView;
    private final ConstraintLayout promptLayout;
    private final MaterialCardView cardView;
    private final View.OnClickListener cardClickListener;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with the single
     * 0x200 bit.
     */
    private long mDirtyFlags = -1;

    public ReflectionLansaVexStepBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id routes to one typed setter; a value of the wrong type throws ClassCastException
        // at the cast, and unmatched ids return false.
        boolean variableSet = true;
        if (217 == variableId) {
            setStep((ReflectionLansaVexStep) variable);
        }
        else if (231 == variableId) {
            setPadding((Integer) variable);
        }
        else if (14 == variableId) {
            setPosition((Integer) variable);
        }
        else if (68 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (152 == variableId) {
            setOnAction((Function0<Unit>) variable);
        }
        else if (9 == variableId) {
            setImageUrl((String) variable);
        }
        else if (237 == variableId) {
            setSubtitle((String) variable);
        }
        else if (206 == variableId) {
            setFullyLoaded((Boolean) variable);
        }
        else if (169 == variableId) {
            setShowImage((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImageUrl(String imageUrl) {
        // imageUrl is kept in promptText and surfaces only through bit 0x20, which reaches
        // tileLayout at the end of executeBindings.
        this.promptText = imageUrl;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setPosition(Integer position) {
        // position is stored in total and, together with index, feeds the promptLayout margins
        // under mask 0x206.
        this.total = position;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setLoading(Boolean loading) {
        this.enabled = loading;
    }

    @Override
    public final void onClicked(int sourceId, View callbackArg_0) {
        Function0<Unit> afterTextChanged = this.onNextClick;

        if (afterTextChanged != null) {
            afterTextChanged.invoke();
        }
    }

    public void setOnAction(Function0<Unit> onAction) {
        this.onNextClick = onAction;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(152);
        super.requestRebind();
    }

    public void setShowImage(Boolean showImage) {
        // showImage is stored in selected; its bit 0x100 drives the card's clickability and
        // descriptionText under mask 0x300.
        this.selected = showImage;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        this.notifyPropertyChanged(169);
        super.requestRebind();
    }

    public void setFullyLoaded(Boolean fullyLoaded) {
        // fullyLoaded is stored in completed; its bit 0x80 drives the accent view's alpha under
        // mask 0x280.
        this.completed = fullyLoaded;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(206);
        super.requestRebind();
    }

    public void setStep(ReflectionLansaVexStep step) {
        this.step = step;
        synchronized (this) {
            this.mDirtyFlags |= 0x01L;
        }
        this.notifyPropertyChanged(217);
        super.requestRebind();
    }

    public void setPadding(Integer padding) {
        // padding is stored in index, the first of the two values passed to the promptLayout
        // margins.
        this.index = padding;
        synchronized (this) {
            this.mDirtyFlags |= 0x02L;
        }
        this.notifyPropertyChanged(231);
        super.requestRebind();
    }

    public void setSubtitle(String subtitle) {
        // subtitle is stored in answerText; its bit 0x40 updates titleText under mask 0x240.
        this.answerText = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(237);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset share one lock, so a concurrent setter is never lost between passes.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReflectionLansaVexStep step = this.step;
        Integer index = this.index;
        Integer total = this.total;
        String promptText = this.promptText;
        String secondLineText = this.answerText;
        Boolean completed = this.completed;
        Boolean selected = this.selected;
        Images images;
        boolean hasPrompt;
        String mediumImageUrl;
        String title;
        String prompt;
        // Mask 0x201 means the step changed or a full rebind is pending; a null step or a null
        // session leaves title, prompt, images and mediumImageUrl all null, giving empty titles,
        // the default question text and no image.
        if ((dirtyFlags & 0x201L) != 0) {
            Prayer session = null;
            if (step != null) {
                session = step.getSession();
            }
            if (session != null) {
                title = session.getTitle();
                prompt = session.getPrompt();
                images = session.getImages();
            } else {
                images = null;
                title = null;
                prompt = null;
            }
            // hasPrompt later picks between the session prompt and the fallback question string
            // for actionText.
            hasPrompt = prompt != null;

            if ((dirtyFlags & 0x201L) != 0) {
                if (hasPrompt) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            mediumImageUrl = images != null ? images.getMedium() : null;
        } else {
            // When the step is clean these locals stay null but are never written out, because
            // every use sits behind the same 0x201 mask.
            hasPrompt = false;
            images = null;
            mediumImageUrl = null;
            title = null;
            prompt = null;
        }
        int paddingBottom = 0;
        int paddingTop = 0;
        // A change to either index (0x02) or total (0x04) reapplies both margins; safeUnbox turns
        // a null Integer into 0, so setPadding(null) gives a 0 margin.
        if ((dirtyFlags & 0x206L) != 0) {
            paddingBottom = ViewDataBinding.safeUnbox(index);
            paddingTop = ViewDataBinding.safeUnbox(total);
        }
        boolean hasSecondLine = false;
        if ((dirtyFlags & 0x240L) != 0) {
            if (secondLineText != null) {
                hasSecondLine = true;
            }

            if ((dirtyFlags & 0x240L) != 0) {
                if (hasSecondLine) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        float alpha = 0f;
        // Example: setFullyLoaded(false) or setFullyLoaded(null) gives dirtyFlags 0x80, visible
        // false and alpha 0.4; setFullyLoaded(true) gives 1.0.
        if ((dirtyFlags & 0x280L) != 0) {
            boolean visible = ViewDataBinding.safeUnbox(completed);

            if ((dirtyFlags & 0x280L) != 0) {
                if (visible) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            alpha = visible ? 1.0F : 0.4F;
        }
        boolean notSelected = false;
        if ((dirtyFlags & 0x300L) != 0) {
            // notSelected is true when selected is false or null; setShowImage(true) gives
            // notSelected false.
            notSelected = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(selected));
        }
        // fall back to the default texts when no subtitle or prompt is given
        String answerText = (dirtyFlags & 0x240L) != 0 ? (!hasSecondLine ? this.titleText.getResources().getString(R.string.post_prayer_reflection_prompt) : secondLineText) : null;
        // Example: a session whose prompt is null shows post_prayer_reflection_question in
        // actionText; otherwise the prompt text itself is shown.
        String promptText3 = (dirtyFlags & 0x201L) != 0 ? (!hasPrompt ? this.actionText.getResources().getString(R.string.post_prayer_reflection_question) : prompt) : null;
        if ((dirtyFlags & 0x240L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, answerText);
        }
        // set once after invalidateAll()
        if ((dirtyFlags & 0x200) != 0) {
            // Both calls read only resources and the view's context, never a bound variable, so
            // they depend on the 0x200 bit alone.
            View imageView = this.image;
            ViewUtils.setAlphaValue(imageView, imageView.getResources().getDimension(R.dimen.large_corner_radius));
            TextViewExtensionsKt.setDrawableWithPadding(this.descriptionText, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.descriptionText.getContext(), R.drawable.ic_check_inline), null);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // bindImages receives the medium URL together with the whole Images object; the same
            // title is then written to both titleText3 and subtitleText.
            TileImageBindingKt.bindImages(this.image, mediumImageUrl, false, images);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText3, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, promptText3);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // The accent view animates to the new alpha over 175 ms instead of jumping to it.
            ViewUtils.animateAlpha(this.accentView, alpha, 175L);
        }
        if ((dirtyFlags & 0x206L) != 0) {
            // index and total are passed as the fourth and sixth arguments, with the other offsets
            // fixed at 0.
            ViewUtils.setMarginsInts(this.promptLayout, 0, 0, paddingBottom, 0, paddingTop);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // ViewBindingAdapter.setOnClick attaches cardClickListener and sets clickability to
            // notSelected, so the card is clickable only while showImage is false or null; the
            // same flag is passed to setGoneIf for descriptionText.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.cardView, this.cardClickListener, notSelected);
            ViewUtils.setGoneIf(this.descriptionText, notSelected);
        }

        if ((dirtyFlags & 0x220) != 0) {
            // Mask 0x220 means a new imageUrl or a full rebind; tileLayout is the inherited field
            // resolved from slot 0.
            tileLayout.setImageUrl(promptText);
        }
    }

    private ReflectionLansaVexStepBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 3, 5, 6, 7, 10 and 11 go to the superclass; slots 1, 2, 4, 8 and 9 are kept in
        // the private fields below.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TileImageView) bindings[7]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[11]
                , (TextView) bindings[10]
                , (TileLayout) bindings[0]
                , (TextView) bindings[3]);
        this.titleText.setTag(null);
        this.image.setTag(null);
        this.accentView = (View) bindings[1];
        this.accentView.setTag(null);
        this.promptLayout = (ConstraintLayout) bindings[2];
        this.promptLayout.setTag(null);
        this.cardView = (MaterialCardView) bindings[4];
        this.cardView.setTag(null);
        this.titleText3 = (TextView) bindings[8];
        this.titleText3.setTag(null);
        this.subtitleText = (TextView) bindings[9];
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.tileLayout.setTag(null);
        this.actionText.setTag(null);
        this.setRootTag(root);
        // Built before invalidateAll with source id 1, the id onClicked later receives; the first
        // full bind matches 0x300 and attaches it to cardView.
        this.cardClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }
}
