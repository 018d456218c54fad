package zenvivia;

import android.view.View;

/**
 * Every method returns the builder, so calls can be chained.
 */
public interface ButtonModelBuilder2 {
    ButtonModelBuilder2 id(CharSequence key);

    ButtonModelBuilder2 onClickListener(View.OnClickListener listener);

    ButtonModelBuilder2 buttonText(String value);

    ButtonModelBuilder2 priceText(String value);
}
