package toolbar

import androidx.compose.foundation.layout.RowScope

/** The scope of a centred toolbar's trailing content (components.CenteredToolbarWithBackButton): its row. */
typealias CenteredToolbarScope = RowScope
