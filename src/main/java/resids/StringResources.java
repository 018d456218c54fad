/*
 * Abstract holder of 137 int compile-time constants, grouped into a base series, a series suffixed
 * 0 and a series suffixed 1. Each field is a static final int set from a literal, so javac copies
 * the value into every class that reads it. Changing a number here therefore has no effect on
 * callers until they are recompiled. Within each series the values rise in declaration order but
 * with irregular gaps, so no id can be computed from another by arithmetic.
 */
package resids;

public abstract class StringResources {
    /**
     * The base series opens with stringA rather than a stringLower name, then runs stringLowerB
     * through stringLowerZ and stringUpperA through stringUpperZ, 52 fields in all.
     */
    public static final int stringA = 2132021287;
    /**
     * The 0 series has 52 fields in the same letter order; its first value, 2132021580, is one
     * above the last base value stringUpperZ (2132021579), so the two series do not overlap.
     */
    public static final int stringA0 = 2132021580;
    /**
     * The 1 series covers only the 26 lower-case slots and stringUpperA through stringUpperG, 33
     * fields; every value is above the largest 0 value, stringUpperZ0 at 2132021683.
     */
    public static final int stringA1 = 2132021706;
    public static final int stringLowerB = 2132021288;
    public static final int stringLowerB0 = 2132021581;
    public static final int stringLowerB1 = 2132021709;
    /**
     * Gap example: stringLowerC is 2132021361, 73 above stringLowerB at 2132021288, while the 0
     * series steps by one here (2132021581 to 2132021582); an offset that works in one series
     * fails in another.
     */
    public static final int stringLowerC = 2132021361;
    public static final int stringLowerC0 = 2132021582;
    public static final int stringLowerC1 = 2132021710;
    public static final int stringLowerD = 2132021376;
    public static final int stringLowerD0 = 2132021583;
    public static final int stringLowerD1 = 2132021711;
    public static final int stringLowerE = 2132021378;
    public static final int stringLowerE0 = 2132021584;
    public static final int stringLowerE1 = 2132021712;
    public static final int stringLowerF = 2132021395;
    public static final int stringLowerF0 = 2132021585;
    public static final int stringLowerF1 = 2132021713;
    public static final int stringLowerG = 2132021408;
    public static final int stringLowerG0 = 2132021587;
    public static final int stringLowerG1 = 2132021714;
    public static final int stringLowerH = 2132021410;
    public static final int stringLowerH0 = 2132021588;
    public static final int stringLowerH1 = 2132021715;
    public static final int stringLowerI = 2132021414;
    public static final int stringLowerI0 = 2132021589;
    public static final int stringLowerI1 = 2132021727;
    public static final int stringLowerJ = 2132021415;
    public static final int stringLowerJ0 = 2132021592;
    public static final int stringLowerJ1 = 2132021736;
    /**
     * Another gap: stringLowerK jumps 63 past stringLowerJ (2132021415 to 2132021478), then
     * stringLowerL and stringLowerM follow one apart.
     */
    public static final int stringLowerK = 2132021478;
    public static final int stringLowerK0 = 2132021593;
    public static final int stringLowerK1 = 2132021737;
    public static final int stringLowerL = 2132021479;
    public static final int stringLowerL0 = 2132021594;
    public static final int stringLowerL1 = 2132021738;
    public static final int stringLowerM = 2132021480;
    public static final int stringLowerM0 = 2132021595;
    public static final int stringLowerM1 = 2132021739;
    public static final int stringLowerN = 2132021505;
    public static final int stringLowerN0 = 2132021596;
    public static final int stringLowerN1 = 2132021740;
    public static final int stringLowerO = 2132021506;
    public static final int stringLowerO0 = 2132021597;
    public static final int stringLowerO1 = 2132021753;
    public static final int stringLowerP = 2132021507;
    public static final int stringLowerP0 = 2132021598;
    public static final int stringLowerP1 = 2132021754;
    public static final int stringLowerQ = 2132021508;
    public static final int stringLowerQ0 = 2132021599;
    public static final int stringLowerQ1 = 2132021755;
    public static final int stringLowerR = 2132021509;
    public static final int stringLowerR0 = 2132021601;
    public static final int stringLowerR1 = 2132021761;
    public static final int stringLowerS = 2132021510;
    public static final int stringLowerS0 = 2132021602;
    public static final int stringLowerS1 = 2132021763;
    public static final int stringLowerT = 2132021511;
    public static final int stringLowerT0 = 2132021603;
    public static final int stringLowerT1 = 2132021764;
    public static final int stringLowerU = 2132021513;
    public static final int stringLowerU0 = 2132021604;
    public static final int stringLowerU1 = 2132021765;
    public static final int stringLowerV = 2132021515;
    public static final int stringLowerV0 = 2132021605;
    public static final int stringLowerV1 = 2132021766;
    public static final int stringLowerW = 2132021516;
    public static final int stringLowerW0 = 2132021606;
    public static final int stringLowerW1 = 2132021767;
    public static final int stringLowerX = 2132021521;
    public static final int stringLowerX0 = 2132021607;
    public static final int stringLowerX1 = 2132021768;
    public static final int stringLowerY = 2132021522;
    public static final int stringLowerY0 = 2132021608;
    public static final int stringLowerY1 = 2132021769;
    public static final int stringLowerZ = 2132021523;
    public static final int stringLowerZ0 = 2132021609;
    public static final int stringLowerZ1 = 2132021770;
    /**
     * Upper-case entries continue straight on from the lower-case ones; stringUpperA at 2132021525
     * is two above stringLowerZ, so value order matches declaration order across the case change.
     */
    public static final int stringUpperA = 2132021525;
    public static final int stringUpperA0 = 2132021610;
    public static final int stringUpperA1 = 2132021773;
    public static final int stringUpperB = 2132021526;
    public static final int stringUpperB0 = 2132021611;
    public static final int stringUpperB1 = 2132021774;
    public static final int stringUpperC = 2132021528;
    public static final int stringUpperC0 = 2132021612;
    public static final int stringUpperC1 = 2132021775;
    public static final int stringUpperD = 2132021537;
    public static final int stringUpperD0 = 2132021613;
    public static final int stringUpperD1 = 2132021778;
    public static final int stringUpperE = 2132021550;
    public static final int stringUpperE0 = 2132021614;
    public static final int stringUpperE1 = 2132021779;
    public static final int stringUpperF = 2132021555;
    public static final int stringUpperF0 = 2132021615;
    public static final int stringUpperF1 = 2132021780;
    public static final int stringUpperG = 2132021556;
    public static final int stringUpperG0 = 2132021616;
    public static final int stringUpperG1 = 2132021782;
    /**
     * From stringUpperH onward each letter has only a base and a 0 field; code that walks letters
     * in triples of base, 0 and 1 has no stringUpperH1 to reach.
     */
    public static final int stringUpperH = 2132021557;
    public static final int stringUpperH0 = 2132021617;
    public static final int stringUpperI = 2132021560;
    public static final int stringUpperI0 = 2132021619;
    public static final int stringUpperJ = 2132021562;
    /**
     * stringUpperJ0 jumps 22 past stringUpperI0 (2132021619 to 2132021641), and stringUpperK0 a
     * further 20, so the 0 series is not contiguous either.
     */
    public static final int stringUpperJ0 = 2132021641;
    public static final int stringUpperK = 2132021564;
    public static final int stringUpperK0 = 2132021661;
    public static final int stringUpperL = 2132021565;
    public static final int stringUpperL0 = 2132021662;
    public static final int stringUpperM = 2132021566;
    public static final int stringUpperM0 = 2132021663;
    public static final int stringUpperN = 2132021567;
    public static final int stringUpperN0 = 2132021664;
    public static final int stringUpperO = 2132021568;
    public static final int stringUpperO0 = 2132021665;
    public static final int stringUpperP = 2132021569;
    public static final int stringUpperP0 = 2132021666;
    public static final int stringUpperQ = 2132021570;
    public static final int stringUpperQ0 = 2132021669;
    public static final int stringUpperR = 2132021571;
    public static final int stringUpperR0 = 2132021670;
    public static final int stringUpperS = 2132021572;
    public static final int stringUpperS0 = 2132021671;
    public static final int stringUpperT = 2132021573;
    public static final int stringUpperT0 = 2132021674;
    public static final int stringUpperU = 2132021574;
    public static final int stringUpperU0 = 2132021675;
    public static final int stringUpperV = 2132021575;
    public static final int stringUpperV0 = 2132021676;
    public static final int stringUpperW = 2132021576;
    public static final int stringUpperW0 = 2132021677;
    public static final int stringUpperX = 2132021577;
    public static final int stringUpperX0 = 2132021678;
    public static final int stringUpperY = 2132021578;
    public static final int stringUpperY0 = 2132021679;
    public static final int stringUpperZ = 2132021579;
    /**
     * stringUpperZ0 at 2132021683 is the largest value in the 0 series and closes the class.
     */
    public static final int stringUpperZ0 = 2132021683;
}
