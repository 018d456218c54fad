/*
 * Abstract binding for the fragment_affirmation layout, holding final references to its ten views.
 * These are the back and share controls, the affirmation card with its text and author, a footer
 * with a favorite button and date, and the root constraint layout. It declares no variables, so
 * callers use it only to reach these views after inflate or bind.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentAffirmationBinding extends ViewDataBinding {

    public final ImageButton backButton;

    public final LinearLayout shareContainer;

    public final MaterialButton shareButton;

    public final TextView affirmationText;

    public final MaterialCardView affirmationCard;

    public final TextView authorText;

    public final LinearLayout footerContainer;

    public final MaterialButton favoriteButton;

    public final TextView dateText;

    public final ConstraintLayout rootLayout;

    /**
     * Each view argument is stored as given; only the component, root and observed-field count go
     * to the superclass.
     */
    protected FragmentAffirmationBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, LinearLayout shareContainer, MaterialButton shareButton, TextView affirmationText, MaterialCardView affirmationCard, TextView authorText, LinearLayout footerContainer, MaterialButton favoriteButton, TextView dateText, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.shareContainer = shareContainer;
        this.shareButton = shareButton;
        this.affirmationText = affirmationText;
        this.affirmationCard = affirmationCard;
        this.authorText = authorText;
        this.footerContainer = footerContainer;
        this.favoriteButton = favoriteButton;
        this.dateText = dateText;
        this.rootLayout = rootLayout;
    }

    /**
     * Binds an existing root with a null component; the result of the default component lookup is
     * discarded.
     */
    public static FragmentAffirmationBinding inflate(View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    public static FragmentAffirmationBinding bind(View root, Object bindingComponent) {
        // The cast fails unless the binding the library creates for fragment_affirmation is of
        // this type.
        return (FragmentAffirmationBinding) bind(bindingComponent, root, R.layout.fragment_affirmation);
    }
}
