/*
 * Defines composable lambdas kept as object properties so they are created once and reused: two
 * are row content for lazy lists (a padded divider and a "suggested" section title), and one
 * renders TranslationsListContent with fixed sample data. The list lambdas need a LazyItemScope
 * receiver, so they can only be passed where a lazy list supplies item content.
 */
package app.di.injection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import app.hallow.android.R
import app.hallow.android.api.responses.BibleTranslations
import theme.AppTheme

internal object ComposableSingletons {
    /**
     * Spans the full row width, with 8 dp above and no padding below, coloured by the theme's
     * divider colour.
     */
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            color = AppTheme.colors.divider
        )
    }
    /**
     * Reads its text from a string resource, so the shown title follows the device language.
     */
    val suggestedSectionTitleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.bible_books_section_title_suggested),
            modifier = Modifier.padding(16.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.sectionTitle
        )
    }

    /**
     * Builds six translations: index 0 is the default, and indices 1 to 5 use their index as id,
     * so index 3 gets "it" and index 5 gets hasData false. Only "en" appears in locales, and both
     * callbacks do nothing.
     */
    val translationsListPreview: @Composable () -> Unit = {
        val defaultTranslation = BibleTranslations.BibleTranslation(
            id = 0,
            title = "Selected Bible Translation",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore " +
                    "magna aliqua. Ut enim ad minim veniam.",
            language = "en",
            locale = "en",
            hasData = true,
            fullName = "Selected Bible Full Name",
            abbr = "",
        )
        TranslationsListContent(
            state = BibleSelectionState(
                locales = setOf("en"),
                translations = MutableList(6) { index ->
                    when (index) {
                        // The same object is also passed as defaultBible, so the default matches
                        // the first list entry exactly.
                        0 -> defaultTranslation
                        else -> BibleTranslations.BibleTranslation(
                            id = index,
                            title = "Bible Translation",
                            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore " +
                                    "magna aliqua. Ut enim ad minim veniam.",
                            language = if (index > 2) "it" else "en",
                            locale = "en",
                            hasData = index != 5,
                            fullName = "Bible Full Name $index",
                            abbr = "",
                        )
                    }
                },
                defaultBible = defaultTranslation,
            ),
            onBibleClicked = {},
            onDismiss = {},
        )
    }
}
