package community.filter

// Emite la acción de pantalla mostrada
internal fun emitAction(onAction: (CommunityLandingAction) -> Unit) {
    // Each call sends OnScreenShown once, so callers decide how often it fires.
    onAction(CommunityLandingAction.OnScreenShown)
}
