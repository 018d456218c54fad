/*
 * Holds nine nullable values for one list item and pushes them into a data-binding layout when
 * Epoxy binds it. Callers fill the values through the chainable setters before the model is added
 * to a controller. Epoxy then calls the full setDataBindingVariables on a first bind or after a
 * model of another type. Otherwise it calls the diffing overload, which pushes only the values
 * that differ from the previous model. equals and hashCode cover the same values, so addTo and the
 * pre-bind and post-bind checks can detect a value changed after the model was added.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import app.hallow.android.models.lansavex.ReflectionLansaVexStep;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

/**
 * Data-binding model for R.layout.epoxy_post_prayer_reflection. Nine nullable fields are pushed to
 * the binding, each under its own integer id. A field's id is the same in both setDataBindingVariables overloads.
 */
public class LansaVexReflectionBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel, ReflectionLansaVexStepModelBuilder {
    /**
     * Optional callback that handleVisibilityStateChanged runs before super's handling; equals and
     * hashCode use only whether it is set.
     */
    private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Pushed as variable 9; compared with String.equals, so two distinct but equal strings count
     * as unchanged.
     */
    private String backgroundImageUrl_String_data_binding;
    /**
     * Pushed as variable 231; Integer.equals compares values, and Integer.hashCode is the int
     * value itself.
     */
    private Integer topPadding_Integer_data_binding;
    /**
     * Pushed as variable 14, and compared and hashed the same way as topPadding.
     */
    private Integer bottomPadding_Integer_data_binding;
    /**
     * Pushed as variable 206; null differs from both true and false in the diff and in equals, and
     * adds 0 to hashCode.
     */
    private Boolean showOverlay_Boolean_data_binding;
    /**
     * Pushed as variable 237 and printed by toString; compared with String.equals.
     */
    private String userText_String_data_binding;
    /**
     * Pushed as variable 169; compared with Boolean.equals, with null equal only to null.
     */
    private Boolean posted_Boolean_data_binding;
    /**
     * Pushed as variable 68; it is the last variable on both bind paths and the last term of
     * hashCode.
     */
    private Boolean isCommunityUser_Boolean_data_binding;
    /**
     * Pushed as variable 217; only its nullness takes part in the diff, equals and hashCode, so a
     * different non-null step counts as unchanged.
     */
    private ReflectionLansaVexStep step_ReflectionLansaVexStep_data_binding;
    /**
     * Pushed as variable 152; like step, it is compared only by nullness, and it is left out of
     * toString.
     */
    private kotlin.jvm.functions.Function0 onTap_Callback_data_binding;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder aVar) {
        super.unbind(aVar);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so every variable is
        // pushed through the full bind and the diff below is skipped.
        if (!(previousModel instanceof LansaVexReflectionBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        LansaVexReflectionBindingModel_ that = (LansaVexReflectionBindingModel_) previousModel;
        // Each block below compares one field with the previous model's field and calls
        // setVariable only when they differ. The boolean that setVariable returns is not checked
        // on this path, so only the full bind reports a variable missing from the layout.
        Integer num = this.topPadding_Integer_data_binding;
        // Example: this 16 and previous null makes num non-null, num.equals(null) false, and 16 is
        // pushed; both null pushes nothing.
        if (num == null ? that.topPadding_Integer_data_binding != null : !num.equals(that.topPadding_Integer_data_binding)) {
            binding.setVariable(231, this.topPadding_Integer_data_binding);
        }
        Integer num2 = this.bottomPadding_Integer_data_binding;
        if (num2 == null ? that.bottomPadding_Integer_data_binding != null : !num2.equals(that.bottomPadding_Integer_data_binding)) {
            binding.setVariable(14, this.bottomPadding_Integer_data_binding);
        }
        String str = this.backgroundImageUrl_String_data_binding;
        if (str == null ? that.backgroundImageUrl_String_data_binding != null : !str.equals(that.backgroundImageUrl_String_data_binding)) {
            binding.setVariable(9, this.backgroundImageUrl_String_data_binding);
        }
        Boolean bool = this.showOverlay_Boolean_data_binding;
        if (bool == null ? that.showOverlay_Boolean_data_binding != null : !bool.equals(that.showOverlay_Boolean_data_binding)) {
            binding.setVariable(206, this.showOverlay_Boolean_data_binding);
        }
        String str2 = this.userText_String_data_binding;
        if (str2 == null ? that.userText_String_data_binding != null : !str2.equals(that.userText_String_data_binding)) {
            binding.setVariable(237, this.userText_String_data_binding);
        }
        Boolean bool2 = this.posted_Boolean_data_binding;
        if (bool2 == null ? that.posted_Boolean_data_binding != null : !bool2.equals(that.posted_Boolean_data_binding)) {
            binding.setVariable(169, this.posted_Boolean_data_binding);
        }
        // Nullness only: a previous step A and a new step B, both non-null, push nothing here.
        if ((this.step_ReflectionLansaVexStep_data_binding == null) != (that.step_ReflectionLansaVexStep_data_binding == null)) {
            binding.setVariable(217, this.step_ReflectionLansaVexStep_data_binding);
        }
        if ((this.onTap_Callback_data_binding == null) != (that.onTap_Callback_data_binding == null)) {
            binding.setVariable(152, this.onTap_Callback_data_binding);
        }
        Boolean bool3 = this.isCommunityUser_Boolean_data_binding;
        Boolean bool4 = that.isCommunityUser_Boolean_data_binding;
        if (bool3 == null ? bool4 != null : !bool3.equals(bool4)) {
            binding.setVariable(68, this.isCommunityUser_Boolean_data_binding);
        }
    }

    @Override
    public LansaVexReflectionBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // The nine variables are pushed in a fixed order. The first one the layout lacks throws,
        // and the variables before it stay set on the binding.
        if (!binding.setVariable(231, this.topPadding_Integer_data_binding)) {
            throw new IllegalStateException("The attribute topPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(14, this.bottomPadding_Integer_data_binding)) {
            throw new IllegalStateException("The attribute bottomPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // Null values are pushed too, so this path overwrites all nine variables whatever an
        // earlier model had set.
        if (!binding.setVariable(9, this.backgroundImageUrl_String_data_binding)) {
            throw new IllegalStateException("The attribute backgroundImageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(206, this.showOverlay_Boolean_data_binding)) {
            throw new IllegalStateException("The attribute showOverlay was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(237, this.userText_String_data_binding)) {
            throw new IllegalStateException("The attribute userText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(169, this.posted_Boolean_data_binding)) {
            throw new IllegalStateException("The attribute posted was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(217, this.step_ReflectionLansaVexStep_data_binding)) {
            throw new IllegalStateException("The attribute step was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(152, this.onTap_Callback_data_binding)) {
            throw new IllegalStateException("The attribute onTap was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(68, this.isCommunityUser_Boolean_data_binding)) {
            throw new IllegalStateException("The attribute isCommunityUser was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public LansaVexReflectionBindingModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Each setter writes the one field its name gives, though its parameter is named otherwise:
     * topPadding takes minValue, bottomPadding maxValue, backgroundImageUrl url, userText displayName,
     * showOverlay isSelected, posted showSkip, isCommunityUser isOnChurchEventListener, onTap onClick.
     * Each returns this for chaining.
     */
    @Override
    public LansaVexReflectionBindingModel_ topPadding(Integer minValue) {
        // onMutation() is called before the field is written; every setter here keeps that order.
        onMutation();
        this.topPadding_Integer_data_binding = minValue;
        return this;
    }

    @Override
    public LansaVexReflectionBindingModel_ showOverlay(Boolean isSelected) {
        onMutation();
        this.showOverlay_Boolean_data_binding = isSelected;
        return this;
    }

    @Override
    public LansaVexReflectionBindingModel_ userText(String displayName) {
        onMutation();
        this.userText_String_data_binding = displayName;
        return this;
    }

    @Override
    public LansaVexReflectionBindingModel_ backgroundImageUrl(String url) {
        onMutation();
        this.backgroundImageUrl_String_data_binding = url;
        return this;
    }

    @Override
    public LansaVexReflectionBindingModel_ bottomPadding(Integer maxValue) {
        onMutation();
        this.bottomPadding_Integer_data_binding = maxValue;
        return this;
    }

    @Override
    public LansaVexReflectionBindingModel_ step(ReflectionLansaVexStep step) {
        onMutation();
        this.step_ReflectionLansaVexStep_data_binding = step;
        return this;
    }

    @Override
    public LansaVexReflectionBindingModel_ onTap(kotlin.jvm.functions.Function0 onClick) {
        onMutation();
        this.onTap_Callback_data_binding = onClick;
        return this;
    }

    @Override
    public LansaVexReflectionBindingModel_ isCommunityUser(Boolean isOnChurchEventListener) {
        onMutation();
        this.isCommunityUser_Boolean_data_binding = isOnChurchEventListener;
        return this;
    }

    @Override
    public LansaVexReflectionBindingModel_ posted(Boolean showSkip) {
        onMutation();
        this.posted_Boolean_data_binding = showSkip;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // This layout needs a data variable for each of the nine ids above, or the full bind
        // throws IllegalStateException.
        return R.layout.epoxy_post_prayer_reflection;
    }

    @Override
    public void handlePostBind(Object view, int position) {
        // The cast throws ClassCastException if view is not a DataBindingHolder.
        throwIfChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) view, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, Object view, int position) {
        // Runs before binding and compares hashCode with the value recorded in addTo, so a setter
        // called after adding but before binding is reported with this position.
        throwIfChangedBeforeBind(controller, (DataBindingEpoxyModel.DataBindingHolder) view, position);
    }


    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder view) {
        // The four values pass to handleVisibilityChanged in the same order; its parameters carry
        // other names but receive the same values.
        handleVisibilityChanged(x, y, width, height, view);
    }

    @Override
    public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder view) {
        handleVisibilityStateChanged(position, view);
    }

    @Override
    public void addTo(EpoxyController modelView) {
        super.addTo(modelView);
        // super.addTo runs first; addWithDebugValidation then records hashCode while debug
        // validation is on, as the baseline for the bind-time checks.
        addWithDebugValidation(modelView);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only for the same type with super.equals true. The visibility-state listener, step and onTap
        // count only by being null or not; the other fields use equals(), with null equal to null.
        if (this == o) {
            return true;
        }
        if (!(o instanceof LansaVexReflectionBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LansaVexReflectionBindingModel_ that = (LansaVexReflectionBindingModel_) o;
        // Only the listener's nullness matters here, so two models holding different listeners can
        // still be equal.
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        Integer num = this.topPadding_Integer_data_binding;
        if (num == null ? that.topPadding_Integer_data_binding != null : !num.equals(that.topPadding_Integer_data_binding)) {
            return false;
        }
        Integer num2 = this.bottomPadding_Integer_data_binding;
        if (num2 == null ? that.bottomPadding_Integer_data_binding != null : !num2.equals(that.bottomPadding_Integer_data_binding)) {
            return false;
        }
        String str = this.backgroundImageUrl_String_data_binding;
        if (str == null ? that.backgroundImageUrl_String_data_binding != null : !str.equals(that.backgroundImageUrl_String_data_binding)) {
            return false;
        }
        Boolean bool = this.showOverlay_Boolean_data_binding;
        if (bool == null ? that.showOverlay_Boolean_data_binding != null : !bool.equals(that.showOverlay_Boolean_data_binding)) {
            return false;
        }
        String str2 = this.userText_String_data_binding;
        if (str2 == null ? that.userText_String_data_binding != null : !str2.equals(that.userText_String_data_binding)) {
            return false;
        }
        Boolean bool2 = this.posted_Boolean_data_binding;
        if (bool2 == null ? that.posted_Boolean_data_binding != null : !bool2.equals(that.posted_Boolean_data_binding)) {
            return false;
        }
        if ((this.step_ReflectionLansaVexStep_data_binding == null) != (that.step_ReflectionLansaVexStep_data_binding == null)) {
            return false;
        }
        if ((this.onTap_Callback_data_binding == null) != (that.onTap_Callback_data_binding == null)) {
            return false;
        }
        Boolean bool3 = this.isCommunityUser_Boolean_data_binding;
        Boolean bool4 = that.isCommunityUser_Boolean_data_binding;
        // Last field: null equals only null; otherwise Boolean.equals decides.
        return bool3 == null ? bool4 == null : bool3.equals(bool4);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 is 31 cubed and 961 is 31 squared. After this, each field adds its term and the
        // running total is multiplied by 31. The int arithmetic wraps on overflow.
        int result2 = ((result * 29791) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 961;
        Integer num = this.topPadding_Integer_data_binding;
        // i stays 0 when isCommunityUser is null, so a null field adds nothing.
        int i = 0;
        int result3 = (result2 + (num != null ? num.hashCode() : 0)) * 31;
        Integer num2 = this.bottomPadding_Integer_data_binding;
        int result4 = (result3 + (num2 != null ? num2.hashCode() : 0)) * 31;
        String str = this.backgroundImageUrl_String_data_binding;
        int result5 = (result4 + (str != null ? str.hashCode() : 0)) * 31;
        Boolean bool = this.showOverlay_Boolean_data_binding;
        int result6 = (result5 + (bool != null ? bool.hashCode() : 0)) * 31;
        String str2 = this.userText_String_data_binding;
        int result7 = (result6 + (str2 != null ? str2.hashCode() : 0)) * 31;
        Boolean bool2 = this.posted_Boolean_data_binding;
        // step and onTap add 1 or 0 by nullness, which matches the way equals compares them.
        int result8 = (((((result7 + (bool2 != null ? bool2.hashCode() : 0)) * 31) + (this.step_ReflectionLansaVexStep_data_binding != null ? 1 : 0)) * 31) + (this.onTap_Callback_data_binding != null ? 1 : 0)) * 31;
        Boolean bool3 = this.isCommunityUser_Boolean_data_binding;
        if (bool3 != null) {
            i = bool3.hashCode();
        }
        // Example: super hash 0 and only isCommunityUser set to true leaves every earlier term 0,
        // so the result is Boolean.TRUE.hashCode(), which is 1231.
        return result8 + i;
    }

    @Override
    public String toString() {
        // onTap and the visibility-state listener are not part of this text.
        return "LansaVexReflectionBindingModel_{topPadding=" + this.topPadding_Integer_data_binding + ", bottomPadding=" + this.bottomPadding_Integer_data_binding + ", backgroundImageUrl=" + this.backgroundImageUrl_String_data_binding + ", showOverlay=" + this.showOverlay_Boolean_data_binding + ", userText=" + this.userText_String_data_binding + ", posted=" + this.posted_Boolean_data_binding + ", step=" + this.step_ReflectionLansaVexStep_data_binding + ", isCommunityUser=" + this.isCommunityUser_Boolean_data_binding + '}' + super.toString();
    }

    public void handleVisibilityChanged(float width, float height, int x, int y, DataBindingEpoxyModel.DataBindingHolder aVar) {
        // Passes the values to super's onVisibilityChanged unchanged and in the order received.
        super.onVisibilityChanged(width, height, x, y, aVar);
    }

    public void handleVisibilityStateChanged(int itemPosition, DataBindingEpoxyModel.DataBindingHolder aVar) {
        // A set visibility-state listener runs before super.onVisibilityStateChanged; a null listener is skipped.
        if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, aVar, itemPosition);
        }
        super.onVisibilityStateChanged(itemPosition, aVar);
    }

    public void throwIfChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // holder is unused; only the message and position reach validateStateHasNotChangedSinceAdded.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * viewHolder and holder are unused; only the message and position reach validateStateHasNotChangedSinceAdded.
     */
    public void throwIfChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
