/*
 * Lookup table from Weekday ordinal to switch branch number, filled once when the class is loaded.
 */
package jk;

public abstract class DayOfWeekMapping {
    // Branch index of each weekday, used by switch statements over Weekday
    public static final int[] $SwitchMap$jk$Weekday = new int[Weekday.values().length];

    static {
        // Sunday gets branch 1 up to Saturday with 7; any slot not assigned here keeps 0.
        $SwitchMap$jk$Weekday[Weekday.SUNDAY.ordinal()] = 1;
        $SwitchMap$jk$Weekday[Weekday.MONDAY.ordinal()] = 2;
        $SwitchMap$jk$Weekday[Weekday.TUESDAY.ordinal()] = 3;
        $SwitchMap$jk$Weekday[Weekday.WEDNESDAY.ordinal()] = 4;
        $SwitchMap$jk$Weekday[Weekday.THURSDAY.ordinal()] = 5;
        $SwitchMap$jk$Weekday[Weekday.FRIDAY.ordinal()] = 6;
        $SwitchMap$jk$Weekday[Weekday.SATURDAY.ordinal()] = 7;
    }
}
