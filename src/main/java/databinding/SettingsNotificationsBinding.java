/*
 * Binds the notification settings layout by looking up its eight required child views by id under
 * a given root. bind checks each lookup in a fixed order, and the first missing one stops the
 * search and raises an exception naming its resource id. When all eight are found, it builds an
 * immutable holder whose root is the ScrollView. Unlike the data-binding classes above it has no
 * variables or rebinding, only direct view references.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.hallow.android.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

import viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

public final class SettingsNotificationsBinding implements RootViewHolder {
    /**
     * Private and exposed only through getRoot, which returns it as a ScrollView.
     */
    private final ScrollView rootView;

    public final SwitchMaterial campaignsNotificationSwitch;

    public final View campaignsNotificationsDivider;

    public final LinearLayout campaignsNotificationsLayout;

    public final SwitchMaterial communityNotificationSwitch;

    public final View communityNotificationsDivider;

    public final LinearLayout communityNotificationsLayout;

    public final SwitchMaterial dailyQuoteNotificationsSwitch;

    public final SwitchMaterial notificationsSwitch;

    /**
     * Private, so bind is the only way to create an instance and all views are checked before
     * construction.
     */
    private SettingsNotificationsBinding(ScrollView rootView,
                                         SwitchMaterial campaignsNotificationSwitch,
                                         View campaignsNotificationsDivider,
                                         LinearLayout campaignsNotificationsLayout,
                                         SwitchMaterial communityNotificationSwitch,
                                         View communityNotificationsDivider,
                                         LinearLayout communityNotificationsLayout,
                                         SwitchMaterial dailyQuoteNotificationsSwitch,
                                         SwitchMaterial notificationsSwitch) {
        this.rootView = rootView;
        this.campaignsNotificationSwitch = campaignsNotificationSwitch;
        this.campaignsNotificationsDivider = campaignsNotificationsDivider;
        this.campaignsNotificationsLayout = campaignsNotificationsLayout;
        this.communityNotificationSwitch = communityNotificationSwitch;
        this.communityNotificationsDivider = communityNotificationsDivider;
        this.communityNotificationsLayout = communityNotificationsLayout;
        this.dailyQuoteNotificationsSwitch = dailyQuoteNotificationsSwitch;
        this.notificationsSwitch = notificationsSwitch;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static SettingsNotificationsBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // A labeled block lets any failed lookup jump past the return to the shared error path.
        missingId: {
            id = R.id.campaigns_notification_switch;
            // The cast throws ClassCastException if a view with this id exists but is not a
            // SwitchMaterial.
            SwitchMaterial campaignsNotificationSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (campaignsNotificationSwitch == null) {
                // Breaks at the first missing view, so later ids are never checked; with two
                // missing views, only the earlier one in this order is reported.
                break missingId;
            }

            id = R.id.campaigns_notifications_divider;
            View campaignsNotificationsDivider = ViewBindings.findChildViewById(rootView, id);
            if (campaignsNotificationsDivider == null) {
                break missingId;
            }

            id = R.id.campaigns_notifications_layout;
            LinearLayout campaignsNotificationsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (campaignsNotificationsLayout == null) {
                break missingId;
            }

            id = R.id.community_notification_switch;
            SwitchMaterial communityNotificationSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (communityNotificationSwitch == null) {
                break missingId;
            }

            id = R.id.community_notifications_divider;
            View communityNotificationsDivider = ViewBindings.findChildViewById(rootView, id);
            if (communityNotificationsDivider == null) {
                break missingId;
            }

            id = R.id.community_notifications_layout;
            LinearLayout communityNotificationsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (communityNotificationsLayout == null) {
                break missingId;
            }

            id = R.id.daily_quote_notifications_switch;
            SwitchMaterial dailyQuoteNotificationsSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (dailyQuoteNotificationsSwitch == null) {
                break missingId;
            }

            id = R.id.notifications_switch;
            SwitchMaterial notificationsSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (notificationsSwitch == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root cast throws
            // ClassCastException if rootView is not a ScrollView.
            return new SettingsNotificationsBinding((ScrollView) rootView, campaignsNotificationSwitch,
                    campaignsNotificationsDivider, campaignsNotificationsLayout,
                    communityNotificationSwitch, communityNotificationsDivider,
                    communityNotificationsLayout, dailyQuoteNotificationsSwitch, notificationsSwitch);
        }
        // Converts the numeric id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, not as a null return, so callers get
        // either a complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
