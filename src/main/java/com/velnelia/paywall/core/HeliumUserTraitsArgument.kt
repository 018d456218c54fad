/*
 * Wraps one user trait value in one of eight typed cases (string, int, double, boolean, list, map,
 * date, long), so callers can branch on the case with a when expression. Each case holds a single
 * payload and writes its own equals, hashCode and toString, which gives it value semantics. Two
 * instances are equal only when they are the same case and their payloads compare equal. So
 * IntParam(1) never equals LongParam(1) or DoubleParam(1.0).
 */
package com.velnelia.paywall.core

import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
sealed class HeliumUserTraitsArgument {
    class StringParam(val value: String) : HeliumUserTraitsArgument() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringParam) return false
            if (value != other.value) return false
            return true
        }
        override fun hashCode(): Int {
            return value.hashCode()
        }
        override fun toString(): String {
            return "StringParam(value=$value)"
        }
    }
    class IntParam(val value: Int) : HeliumUserTraitsArgument() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IntParam) return false
            if (value != other.value) return false
            return true
        }
        override fun hashCode(): Int {
            // The int itself is the hash, the same as Int.hashCode, so IntParam(7) hashes to 7.
            return value
        }
        override fun toString(): String {
            return "IntParam(value=$value)"
        }
    }
    class DoubleParam(val value: Double) : HeliumUserTraitsArgument() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DoubleParam) return false
            // compareTo is used instead of == so that equality agrees with hashCode below: two NaN
            // payloads are equal, while 0.0 and -0.0 are not, even though 0.0 == -0.0 is true for
            // primitives.
            if (value.compareTo(other.value) != 0) return false
            return true
        }
        override fun hashCode(): Int {
            // Double.hashCode comes from the bit pattern, so it separates 0.0 from -0.0 in the
            // same way as the compareTo check above.
            return value.hashCode()
        }
        override fun toString(): String {
            return "DoubleParam(value=$value)"
        }
    }
    class BooleanParam(val value: Boolean) : HeliumUserTraitsArgument() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BooleanParam) return false
            if (value != other.value) return false
            return true
        }
        override fun hashCode(): Int {
            return value.hashCode()
        }
        override fun toString(): String {
            return "BooleanParam(value=$value)"
        }
    }
    class ArrayParam(val items: List<*>) : HeliumUserTraitsArgument() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ArrayParam) return false
            // List equality compares elements in order, so [1, 2] differs from [2, 1], and nested
            // elements use their own equals.
            if (items != other.items) return false
            return true
        }
        override fun hashCode(): Int {
            // The hash is computed from the list's contents each time it is called.
            return items.hashCode()
        }
        override fun toString(): String {
            // Unlike the scalar cases, this label drops the Param suffix, so logs show
            // Array(items=...).
            return "Array(items=$items)"
        }
    }
    class ComplexParam(val properties: Map<String, *>) : HeliumUserTraitsArgument() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ComplexParam) return false
            // Map equality ignores entry order and compares the key sets and the value for each
            // key.
            if (properties != other.properties) return false
            return true
        }
        override fun hashCode(): Int {
            return properties.hashCode()
        }
        override fun toString(): String {
            return "Complex(properties=$properties)"
        }
    }
    class DateParam(val value: Date) : HeliumUserTraitsArgument() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DateParam) return false
            // Date.equals compares millisecond timestamps, so two Date objects for the same
            // instant are equal.
            if (value != other.value) return false
            return true
        }
        override fun hashCode(): Int {
            return value.hashCode()
        }
        override fun toString(): String {
            return "DateParam(value=$value)"
        }
    }
    class LongParam(val value: Long) : HeliumUserTraitsArgument() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LongParam) return false
            if (value != other.value) return false
            return true
        }
        override fun hashCode(): Int {
            return value.hashCode()
        }
        override fun toString(): String {
            return "LongParam(value=$value)"
        }
    }
}
