/*
 * Lists the campaign sections in declaration order; getSections returns one shared EnumEntries
 * list, built once when the enum loads.
 */
package campaign;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CampaignSection {
    Name,
    Story,
    Content,
    Date,
    Image,
    Location,
    Profile,
    Summary;

    private static final EnumEntries ALL_SECTIONS = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getSections() {
        return ALL_SECTIONS;
    }
}
