/*
 * Shows one text block centred both horizontally and vertically, with section padding and a
 * minimum height.
 */
package pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.models.section.SectionText
import theme.HallowTheme

@Composable
fun TextDetailXlSectionItem(
    sectionItem: SectionText,
    modifier: Modifier = Modifier,
) {
    // Padding is applied before heightIn, so the 80dp minimum applies inside the padding. The
    // block is therefore at least 80dp plus the top and bottom padding tall.
    Column(modifier =
        modifier
            .padding(HallowTheme.dimens.sectionPadding)
            .heightIn(min = 80.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // fillMaxWidth with TextAlign.Center centres each wrapped line. The Column's alignment
        // alone would only centre the text box as a whole.
        Text(
            text = sectionItem.reference.text,
            color = sectionItem.reference.color.color(),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.detailXl,
        )
    }
}
