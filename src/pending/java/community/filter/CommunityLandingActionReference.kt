package community.filter

// Referencia a la función de manejo de acciones del ViewModel
internal class CommunityLandingActionReference(private val receiver: CommunityTabViewModel) : Function1<CommunityLandingAction, Unit> {
    override fun invoke(p1: CommunityLandingAction) {
        receiver.onAction(p1)
    }
}
