package zenvivia

import com.airbnb.epoxy.ModelCollector

// The builder forms of the suggested-routine models, as the Epoxy screens add them: each adds a
// model set up by its init block.

inline fun ModelCollector.suggestedRoutineDetails(init: SuggestedRoutineDetailsModel.() -> Unit) {
    add(SuggestedRoutineDetailsModel().apply(init))
}

inline fun ModelCollector.suggestedRoutineTimeButton(init: SuggestedRoutineTimeButtonModel.() -> Unit) {
    add(SuggestedRoutineTimeButtonModel().apply(init))
}

inline fun ModelCollector.suggestedRoutineItem(init: SuggestedRoutineItemModel.() -> Unit) {
    add(SuggestedRoutineItemModel().apply(init))
}

inline fun ModelCollector.emptyDivider(init: EmptyDividerModel.() -> Unit) {
    add(EmptyDividerModel().apply(init))
}
