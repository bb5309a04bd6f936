/*
 * Compares Comparable values in natural order when order is 0 and in reverse for any other value;
 * shared instances cover both directions.
 */
package app.comparison

import java.util.Comparator

@Suppress("UNCHECKED_CAST")
class ComparableComparator(@JvmField val order: Int) :
    Comparator<Any> {

    override fun compare(obj1: Any, obj2: Any): Int {
        return when (order) {
            // A non-Comparable argument throws ClassCastException. With order 1, compare(1, 2)
            // returns 2.compareTo(1), which is positive.
            0 -> (obj1 as Comparable<Any>).compareTo(obj2 as Comparable<Any>)
            else -> {
                val first = obj1 as Comparable<Any>
                (obj2 as Comparable<Any>).compareTo(first)
            }
        }
    }

    /**
     * Any nonzero order reverses to NATURAL_ORDER.
     */
    override fun reversed(): Comparator<Any> {
        return when (order) {
            0 -> REVERSE_ORDER
            else -> NATURAL_ORDER
        }
    }

    companion object {
        @JvmField
        val NATURAL_ORDER = ComparableComparator(0)

        @JvmField
        val REVERSE_ORDER = ComparableComparator(1)
    }
}
