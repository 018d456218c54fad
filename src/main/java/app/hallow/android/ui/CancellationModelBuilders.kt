package app.hallow.android.ui

import com.airbnb.epoxy.ModelCollector

// The builder form of the cancellation question's placeholder, as its list adds it.

inline fun ModelCollector.cancellationQuestionShimmer(init: CancellationQuestionShimmerModel.() -> Unit) {
    add(CancellationQuestionShimmerModel().apply(init))
}
