package components

/** The steps PullToRefreshLayout moves its indicator through. */
enum class IndicatorState { Default, PullingDown, ReachedThreshold, Refreshing }
