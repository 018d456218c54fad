/*
 * Passes the locale and date unchanged to the public service to get that day's quote.
 */
package app.hallow.android.repositories

import app.hallow.android.api.services.PublicService

class QuoteRepository(
    private val service: PublicService,
) {
    suspend fun fetchDailyQuote(locale: String, date: String) =
        service.getDailyQuote(locale, date)
}
