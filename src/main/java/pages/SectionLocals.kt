package pages

import androidx.compose.runtime.ProvidableCompositionLocal

/** The screen's navigator under the name the section items read ([LocalActionCoordinator]). */
val LocalNavigator: ProvidableCompositionLocal<Navigator> get() = LocalActionCoordinator

/** The community section handler's local, under the holder the screens' base provides it through. */
object CommunitySectionLocals {
    val communitySectionActionListener: ProvidableCompositionLocal<CommunityViewModel> get() = LocalCommunityViewModel
}

/** The homepage game handler's local, under the holder the screens' base provides it through. */
object TopOfTheWeekLocals {
    val topOfTheWeekSectionActionListener: ProvidableCompositionLocal<HomepageGameHandler> get() = LocalHomepageGameHandler
}
