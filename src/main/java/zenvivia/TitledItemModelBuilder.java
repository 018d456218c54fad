package zenvivia;

import android.view.View;

import com.airbnb.epoxy.w_2;

/**
 * Every setter returns the builder, so calls can be chained on one model.
 */
public interface TitledItemModelBuilder {
    TitledItemModelBuilder setSelected(Boolean selected);

    TitledItemModelBuilder setText(CharSequence text);

    TitledItemModelBuilder setSpanSizeOverride(w_2.b_2 spanSizeOverride);

    TitledItemModelBuilder setOnClick(View.OnClickListener onClick);

    TitledItemModelBuilder setTitle(String title);

    TitledItemModelBuilder setDescription(String description);
}
