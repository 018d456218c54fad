/*
 * Sealed singletons whose text and hash come from the simple class name.
 */
package viewstate

sealed class ViewState {
    object Loading : ViewState()
    object Ready : ViewState()

    override fun hashCode() = toString().hashCode()

    override fun toString() = this::class.simpleName!!
}
