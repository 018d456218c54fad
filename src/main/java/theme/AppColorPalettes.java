/*
 * Stores every color as the long that Compose's ColorKt.Color returns, then feeds those longs into
 * two HallowColors constructions, the first flagged false and the second true, each taking 80
 * arguments in the same slot layout. Java runs static field initializers and the static block in
 * textual order, so every palette field above the block is set before the block reads it. The
 * public getters hand out a subset of single colors plus the two finished sets, and return the
 * same value on every call.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Holds the raw palette and builds the light and dark HallowColors sets once, in the static
 * initializer. The fields are private, so outside code reaches only the colors that have getters
 * or that go into the two sets.
 */
public abstract class AppColorPalettes {
    // Base colors
    private static final long white = ColorKt.Color(4294967295L);
    private static final long black = ColorKt.Color(4278190080L);

    // Neutrals
    private static final long neutral900 = ColorKt.Color(4280754731L);
    /**
     * The neutral, primary and secondary scales each have eleven steps, from 900 down to 25, and
     * each enters both HallowColors calls as one unbroken run of eleven arguments, besides any
     * single uses elsewhere.
     */
    private static final long neutral800 = ColorKt.Color(4281872956L);
    private static final long neutral700 = ColorKt.Color(4282991182L);
    private static final long neutral600 = ColorKt.Color(4284043871L);
    private static final long neutral500 = ColorKt.Color(4285162097L);
    private static final long neutral400 = ColorKt.Color(4286280322L);
    private static final long neutral300 = ColorKt.Color(4287859865L);
    private static final long neutral200 = ColorKt.Color(4289438896L);
    private static final long neutral100 = ColorKt.Color(4291149257L);
    private static final long neutral50 = ColorKt.Color(4292663519L);
    private static final long neutral25 = ColorKt.Color(4294243061L);

    // Primary
    private static final long primary900 = ColorKt.Color(4281731166L);
    /**
     * primary800 and primary400 also feed primaryStrong and primaryMedium further down, and both
     * sets take those aliases rather than these fields, so editing either base value changes the
     * sets and getPrimaryStrong together.
     */
    private static final long primary800 = ColorKt.Color(4283045241L);
    private static final long primary700 = ColorKt.Color(4284425107L);
    private static final long primary600 = ColorKt.Color(4285739182L);
    private static final long primary500 = ColorKt.Color(4287119048L);
    private static final long primary400 = ColorKt.Color(4288433123L);
    private static final long primary300 = ColorKt.Color(4289621225L);
    private static final long primary200 = ColorKt.Color(4290874862L);
    private static final long primary100 = ColorKt.Color(4292062964L);
    private static final long primary50 = ColorKt.Color(4293316601L);
    private static final long primary25 = ColorKt.Color(4294504703L);

    // Secondary
    private static final long secondary900 = ColorKt.Color(4283239690L);
    /**
     * No secondary step has a getter; callers reach these values only through the two HallowColors
     * sets.
     */
    private static final long secondary800 = ColorKt.Color(4285142289L);
    private static final long secondary700 = ColorKt.Color(4286979608L);
    private static final long secondary600 = ColorKt.Color(4288882207L);
    private static final long secondary500 = ColorKt.Color(4290722342L);
    private static final long secondary400 = ColorKt.Color(4292622125L);
    private static final long secondary300 = ColorKt.Color(4293158493L);
    private static final long secondary200 = ColorKt.Color(4293558650L);
    private static final long secondary100 = ColorKt.Color(4294026657L);
    private static final long secondary50 = ColorKt.Color(4294494919L);
    private static final long secondary25 = ColorKt.Color(4294963439L);

    // Semantic
    private static final long success900 = ColorKt.Color(4278332435L);
    /**
     * Only success400 sits in the same slot of both sets, slot 41 counting the boolean as slot 1;
     * the light set adds success600 and success50 through successSoft, and the dark set adds
     * success800 and success200.
     */
    private static final long success800 = ColorKt.Color(4278402843L);
    private static final long success700 = ColorKt.Color(4278538531L);
    private static final long success600 = ColorKt.Color(4278608940L);
    private static final long success500 = ColorKt.Color(4278744628L);
    private static final long success400 = ColorKt.Color(4278815036L);
    private static final long success300 = ColorKt.Color(4281770336L);
    private static final long success200 = ColorKt.Color(4284725381L);
    private static final long success100 = ColorKt.Color(4287615145L);
    private static final long success50 = ColorKt.Color(4290570190L);
    private static final long success25 = ColorKt.Color(4292934122L);

    // Alpha
    private static final long whiteAlpha5 = ColorKt.Color(234881023);
    /**
     * The alpha steps are 5, 10, 15, 20, then tens up to 90, giving eleven per base color, and
     * every one of the twenty-two has a public getter as well as a slot in each set.
     */
    private static final long whiteAlpha10 = ColorKt.Color(452984831);
    private static final long whiteAlpha15 = ColorKt.Color(654311423);
    private static final long whiteAlpha20 = ColorKt.Color(872415231);
    private static final long whiteAlpha30 = ColorKt.Color(1308622847);
    private static final long whiteAlpha40 = ColorKt.Color(1728053247);
    /**
     * From here the values exceed Integer.MAX_VALUE (2147483647), so they are long literals passed
     * to Color(long). The smaller ones above fit in an int and go to Color(int).
     */
    private static final long whiteAlpha50 = ColorKt.Color(2164260863L);
    private static final long whiteAlpha60 = ColorKt.Color(2583691263L);
    private static final long whiteAlpha70 = ColorKt.Color(3019898879L);
    private static final long whiteAlpha80 = ColorKt.Color(3439329279L);
    private static final long whiteAlpha90 = ColorKt.Color(3875536895L);
    private static final long blackAlpha5 = ColorKt.Color(218103808);
    private static final long blackAlpha10 = ColorKt.Color(436207616);
    private static final long blackAlpha15 = ColorKt.Color(637534208);
    private static final long blackAlpha20 = ColorKt.Color(855638016);
    private static final long blackAlpha30 = ColorKt.Color(1291845632);
    private static final long blackAlpha40 = ColorKt.Color(1711276032);
    /**
     * 2147483648 is exactly Integer.MAX_VALUE + 1, the first black alpha value too large for an
     * int literal, so it goes to Color(long) instead of Color(int).
     */
    private static final long blackAlpha50 = ColorKt.Color(2147483648L);
    private static final long blackAlpha60 = ColorKt.Color(2566914048L);
    private static final long blackAlpha70 = ColorKt.Color(3003121664L);
    private static final long blackAlpha80 = ColorKt.Color(3422552064L);
    private static final long blackAlpha90 = ColorKt.Color(3858759680L);

    /**
     * The qualified name AppColorPalettes.primary800 escapes Java's illegal-forward-reference
     * check, so this line would still compile if primary800 were moved below it, but it would then
     * copy the field's default 0 instead of the color. Keep each base field declared above its
     * alias; primaryMedium and successSoft rely on the same order.
     */
    private static final long primaryStrong = AppColorPalettes.primary800;
    private static final long violet = ColorKt.Color(4285543874L);
    private static final long deepPurple = ColorKt.Color(4282057843L);
    private static final long emeraldGreen = ColorKt.Color(4279548279L);
    private static final long amber = ColorKt.Color(4293305094L);
    private static final long primaryMedium = AppColorPalettes.primary400;
    private static final long vividGreen = ColorKt.Color(4280669030L);
    /**
     * nearBlack is the one color in this block, besides the three aliases, that enters a set: it
     * fills slot 2 of the dark set, where the light set passes white.
     */
    private static final long nearBlack = ColorKt.Color(4279703319L);
    private static final long brightGreen = ColorKt.Color(4278505814L);
    private static final long deepBlue = ColorKt.Color(4278846554L);
    private static final long darkTeal = ColorKt.Color(4278204733L);
    private static final long lightBlue = ColorKt.Color(4291815161L);
    private static final long successSoft = AppColorPalettes.success50;
    private static final long cream = ColorKt.Color(4294961344L);
    private static final long lime = ColorKt.Color(4290367067L);
    private static final long skyBlue = ColorKt.Color(4284990193L);
    private static final long maroon = ColorKt.Color(4286255641L);

    /**
     * A light version of the app colors.
     */
    private static final HallowColors lightColors;

    /**
     * A dark version of the app colors.
     */
    private static final HallowColors darkColors;

    static {
        // Counting the boolean as slot 1, this call and the dark one share only a few slots: 23 to
        // 29 (neutral800, white, neutral25, neutral200, neutral500, neutral700, neutral800) and 41
        // (success400) are identical. Reversing an eleven-step scale leaves its sixth step in
        // place, so the 400 steps also stay at slot 10 (neutral), 35 (primaryMedium) and 50
        // (secondary). Every other slot differs, so a change meant for both themes at any other
        // position has to be made in both calls.
        lightColors = new HallowColors(false, white, black, white, neutral900, neutral800, neutral700, neutral600,
                neutral500, neutral400, neutral300, neutral200, neutral100, neutral50, neutral25, white, black,
                neutral700, neutral400, neutral100, neutral25, white, neutral800, white, neutral25, neutral200,
                neutral500, neutral700, neutral800, primary900, primaryStrong, primary700, primary600, primary500,
                primaryMedium, primary300, primary200, primary100, primary50, primary25, success400, white,
                successSoft, success600, secondary900, secondary800, secondary700, secondary600, secondary500,
                secondary400, secondary300, secondary200, secondary100, secondary50, secondary25, white, secondary50,
                secondary600, whiteAlpha90, whiteAlpha80, whiteAlpha70, whiteAlpha60, whiteAlpha50, whiteAlpha40,
                whiteAlpha30, whiteAlpha20, whiteAlpha15, whiteAlpha10, whiteAlpha5, blackAlpha90, blackAlpha80,
                blackAlpha70, blackAlpha60, blackAlpha50, blackAlpha40, blackAlpha30, blackAlpha20, blackAlpha15,
                blackAlpha10, blackAlpha5);
        // This mirrors the light call slot for slot. The neutral, primary and secondary scales run
        // in reverse, and the black alpha block comes before the white alpha block instead of
        // after it. A parameter added to HallowColors has to be inserted at the same position in both
        // calls.
        darkColors = new HallowColors(true, nearBlack, white, black, neutral25, neutral50, neutral100, neutral200,
                neutral300, neutral400, neutral500, neutral600, neutral700, neutral800, neutral900, neutral800, white,
                neutral25, neutral200, neutral500, neutral700, neutral800, neutral800, white, neutral25, neutral200,
                neutral500, neutral700, neutral800, primary25, primary50, primary100, primary200, primary300,
                primaryMedium, primary500, primary600, primary700, primaryStrong, primary900, success400, black,
                success800, success200, secondary25, secondary50, secondary100, secondary200, secondary300,
                secondary400, secondary500, secondary600, secondary700, secondary800, secondary900, black,
                secondary800, secondary200, blackAlpha90, blackAlpha80, blackAlpha70, blackAlpha60, blackAlpha50,
                blackAlpha40, blackAlpha30, blackAlpha20, blackAlpha15, blackAlpha10, blackAlpha5, whiteAlpha90,
                whiteAlpha80, whiteAlpha70, whiteAlpha60, whiteAlpha50, whiteAlpha40, whiteAlpha30, whiteAlpha20,
                whiteAlpha15, whiteAlpha10, whiteAlpha5);
    }

    public static final long getBrightGreen() {
        return brightGreen;
    }

    public static final long getDarkTeal() {
        return darkTeal;
    }

    /**
     * Returns primary800's value through the alias, the same color the light set takes at slot 31
     * and the dark set at slot 39.
     */
    public static final long getPrimaryStrong() {
        return primaryStrong;
    }

    /**
     * Returns the single instance made in the static block, so every call yields the same
     * reference; getDarkColors works the same way for the other set.
     */
    public static final HallowColors getLightColors() {
        return lightColors;
    }

    public static final long getLightBlue() {
        return lightBlue;
    }

    /**
     * Equals success50; the light set passes the same value at slot 43.
     */
    public static final long getSuccessSoft() {
        return successSoft;
    }

    public static final long getEmeraldGreen() {
        return emeraldGreen;
    }

    public static final long getAmber() {
        return amber;
    }

    public static final long getDeepPurple() {
        return deepPurple;
    }

    /**
     * black also appears in both sets, for example at slot 3 of the light set and slot 4 of the
     * dark set.
     */
    public static final long getBlack() {
        return black;
    }

    /**
     * Like every alpha getter here, this returns a static final field set during class
     * initialization, so the value never changes after first access.
     */
    public static final long getBlackAlpha10() {
        return blackAlpha10;
    }

    public static final long getBlackAlpha15() {
        return blackAlpha15;
    }

    public static final long getBlackAlpha20() {
        return blackAlpha20;
    }

    public static final long getBlackAlpha30() {
        return blackAlpha30;
    }

    public static final long getBlackAlpha40() {
        return blackAlpha40;
    }

    public static final long getBlackAlpha5() {
        return blackAlpha5;
    }

    /**
     * Although built through the long overload of ColorKt.Color, this comes back as the same kind
     * of long as the int-built alpha values.
     */
    public static final long getBlackAlpha50() {
        return blackAlpha50;
    }

    public static final long getBlackAlpha60() {
        return blackAlpha60;
    }

    public static final long getBlackAlpha70() {
        return blackAlpha70;
    }

    public static final long getBlackAlpha80() {
        return blackAlpha80;
    }

    public static final long getBlackAlpha90() {
        return blackAlpha90;
    }

    public static final long getWhiteAlpha10() {
        return whiteAlpha10;
    }

    public static final long getWhiteAlpha15() {
        return whiteAlpha15;
    }

    public static final long getWhiteAlpha20() {
        return whiteAlpha20;
    }

    public static final long getWhiteAlpha30() {
        return whiteAlpha30;
    }

    public static final long getWhiteAlpha40() {
        return whiteAlpha40;
    }

    public static final long getWhiteAlpha5() {
        return whiteAlpha5;
    }

    public static final long getWhiteAlpha50() {
        return whiteAlpha50;
    }

    public static final long getWhiteAlpha60() {
        return whiteAlpha60;
    }

    public static final long getWhiteAlpha70() {
        return whiteAlpha70;
    }

    public static final long getWhiteAlpha80() {
        return whiteAlpha80;
    }

    public static final long getWhiteAlpha90() {
        return whiteAlpha90;
    }

    /**
     * white fills several slots in both sets; slot 24 is the only one where both sets place it.
     */
    public static final long getWhite() {
        return white;
    }

    public static final long getDeepBlue() {
        return deepBlue;
    }

    /**
     * This class makes no choice between the two sets; it returns whichever one the caller asks
     * for.
     */
    public static final HallowColors getDarkColors() {
        return darkColors;
    }
}
