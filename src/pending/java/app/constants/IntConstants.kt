/*
 * Wraps an Int in an inline value class whose companion has thirteen computed properties. Each
 * property calls the matching IntValues function on every read and stores nothing.
 */
package app.constants

/**
 * Int-backed value type; its predefined values are supplied by [IntValues]
 */
@JvmInline
value class IntConstants(private val value: Int) {

    companion object Constants {

        /**
         * These getters have no backing field and do not use the wrapped value.
         */
        val first: Int get() = IntValues.first()
        val second: Int get() = IntValues.second()
        val third: Int get() = IntValues.third()
        val fourth: Int get() = IntValues.fourth()
        val fifth: Int get() = IntValues.fifth()
        val sixth: Int get() = IntValues.sixth()
        val seventh: Int get() = IntValues.seventh()
        val eighth: Int get() = IntValues.eighth()
        val ninth: Int get() = IntValues.ninth()
        val tenth: Int get() = IntValues.tenth()
        val eleventh: Int get() = IntValues.eleventh()
        val twelfth: Int get() = IntValues.twelfth()
        val thirteenth: Int get() = IntValues.thirteenth()
    }
}
