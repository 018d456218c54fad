/*
 * getSectionText returns an empty string for any section and context, and getSectionLabel returns
 * whatever getSectionText gives, so both currently yield "".
 */
package section;

import android.content.Context;

import app.hallow.android.models.section.SectionItem;

public abstract class SectionText2 {



    public static String getSectionText(SectionItem section,Context context) {

        return "";

    }


    public static String getSectionLabel(SectionItem section, Context context) {
        String sectionText = getSectionText(section, context);

        return sectionText;
    }
}
