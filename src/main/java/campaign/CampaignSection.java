package campaign;

import u60.a_2;
import u60.b_2;

public enum CampaignSection {
    Name,
    Story,
    Content,
    Date,
    Image,
    Location,
    Profile,
    Summary;

    private static final a_2 ALL_SECTIONS = b_2.a(values());

    /**
     * Returns the same instance on every call, holding Name through Summary in declaration order.
     */
    public static a_2 getSections() {
        return ALL_SECTIONS;
    }
}
