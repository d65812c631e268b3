/* Bridge: enum entries for the decompiled Screen enum. */
package n1

object EnumEntriesKt {
    @JvmStatic fun <E : Enum<E>> enumEntries(values: Array<E>): w1.EnumEntries<E> = w1.EnumEntries(values.toList())
}
