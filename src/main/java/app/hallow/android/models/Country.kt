/*
 * Models a country by two-letter code, display name and dialing code, builds the full list by
 * matching each locale against a dialing-code string array, and renders a flag emoji and a
 * formatted label.
 */
package app.hallow.android.models

import adapters.highlightMatches
import android.content.Context
import android.text.SpannableStringBuilder
import app.hallow.android.R
import app.hallow.android.utilities.LocaleUtils

class Country(val countryCode: String, val name: String, val dialingCode: Int) {

	companion object {

		fun all(context: Context): List<Country> {
			val dialCodes = context.resources.getStringArray(R.array.dialing_country_codes)
			return LocaleUtils.getAllCountries().mapNotNull { locale ->
				val match = dialCodes.firstOrNull { it.contains(locale.country) }?.split(",")

				match?.let {
					// Only the first comma-separated field is read as the dial code, and toInt
					// throws if it is not numeric.
					val (dialCode) = it
					Country(locale.country, locale.displayName, dialCode.toInt())
				}
			}
		}

		val default: Country get() = Country("US", "United States", 1)
	}

	val flagEmoji: String
		get() {
			// Moves an uppercase letter into the regional indicator range, so 'U' (0x55) becomes
			// 0x1F1FA.
			val firstLetter = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6
			val secondLetter = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6
			return String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
		}

	val formattedDialingCode: String get() = "+$dialingCode"

	fun getFormattedDisplayText(context: Context): SpannableStringBuilder = "$name   $formattedDialingCode".highlightMatches(formattedDialingCode, context.getColor(R.color.neutralsMedium))
}
