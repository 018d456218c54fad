package models

import com.airbnb.epoxy.ModelCollector
import zenvivia.LabelHeadlineSmallModel
import zenvivia.ThemeItemBindingModel

// The builder forms of the theme list's models, as the Epoxy screens add them: each adds a model
// set up by its init block.

inline fun ModelCollector.labelHeadlineSmallModel(init: LabelHeadlineSmallModel.() -> Unit) {
    add(LabelHeadlineSmallModel().apply(init))
}

inline fun ModelCollector.themeItemModel(init: ThemeItemBindingModel.() -> Unit) {
    add(ThemeItemBindingModel().apply(init))
}

// The plan-changes table's models (the cancellation flow).

inline fun ModelCollector.labelBodyLargeModel(init: zenvivia.LabelBodyLargeBindingModel.() -> Unit) {
    add(zenvivia.LabelBodyLargeBindingModel().apply(init))
}

inline fun ModelCollector.spaceModel(init: zenvivia.SpaceModel.() -> Unit) {
    add(zenvivia.SpaceModel().apply(init))
}

inline fun ModelCollector.planChangesTitleItemModel(init: zenvivia.PlanChangesTitleItemModel.() -> Unit) {
    add(zenvivia.PlanChangesTitleItemModel().apply(init))
}

inline fun ModelCollector.planChangesTextItemModel(init: zenvivia.PlanChangesTextItemModel.() -> Unit) {
    add(zenvivia.PlanChangesTextItemModel().apply(init))
}

inline fun ModelCollector.planChangesXItemModel(init: zenvivia.PlanChangesXItemModel.() -> Unit) {
    add(zenvivia.PlanChangesXItemModel().apply(init))
}

inline fun ModelCollector.planChangesCheckItemBindingModel(init: zenvivia.PlanChangesCheckItemBindingModel.() -> Unit) {
    add(zenvivia.PlanChangesCheckItemBindingModel().apply(init))
}
