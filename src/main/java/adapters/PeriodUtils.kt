package adapters

import java.time.Period

/** Normalizes a period, counting a month as 30 days and a year as 365 days. */
fun Period.normalizePeriod(): Period {
    // Example: 1 year, 14 months, 40 days is 825 days, giving 2 years, 3 months, 5 days.
    val totalDays = this.days + (this.months * 30) + (this.years * 365)
    val year = totalDays / 365
    val newDays = totalDays - (year * 365)
    val month = newDays / 30
    val day = newDays % 30

    return Period.of(year, month, day)
}
