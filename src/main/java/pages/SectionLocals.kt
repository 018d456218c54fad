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

/** The screen's navigator under the name the small-group card reads ([LocalActionCoordinator]). */
val LocalActionNavigator: ProvidableCompositionLocal<Navigator> get() = LocalActionCoordinator

/** A deeplink opened on [actionNavigator]'s screen, in the form the small-group card calls it. */
fun SectionActionListener.open(deeplink: app.hallow.android.deeplink.Deeplink, actionNavigator: Navigator) =
    onDeeplinkOpened(deeplink, actionNavigator)
