/*
 * Chained builder contract for a button row: each setter returns the builder so calls can be
 * strung together.
 */
package zenvivia;

import android.view.View;

public interface ButtonModelBuilder2 {
    ButtonModelBuilder2 setId(CharSequence key);

    ButtonModelBuilder2 setOnClickListener(View.OnClickListener listener);

    ButtonModelBuilder2 setButtonText(String value);

    ButtonModelBuilder2 setBodyText(String value);
}
