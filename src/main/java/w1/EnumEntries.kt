/* Bridge: read-only list of enum constants, in declaration order. */
package w1

class EnumEntries<E>(items: List<E>) : List<E> by items
