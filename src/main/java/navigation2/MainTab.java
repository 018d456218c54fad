/*
 * Five app tabs, each holding the Android resource id returned by getResId; ENTRIES keeps an
 * unmodifiable list of them in declaration order.
 */
package navigation2;

import app.hallow.android.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MainTab {

    Home(R.id.home),

    Bible(R.id.bible_tab),

    Discover(R.id.search_tab),

    Church(R.id.community_tab),

    Profile(R.id.profile);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int resId;

    MainTab(int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return resId;
    }

}
