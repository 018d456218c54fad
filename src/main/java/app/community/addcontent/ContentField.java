/*
 * Nine fields of added content; the private entries list mirrors values() in declaration order.
 */
package app.community.addcontent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentField {
    Name,
    Description,
    Image,
    Link,
    Content,
    Date,
    Profile,
    Summary,

    Category;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
