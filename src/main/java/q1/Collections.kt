/* Bridge: collection helpers under the short names of the decompiled Java code. */
@file:Suppress("ClassName")

package q1

object l_2 { @JvmStatic fun <T> y(items: Array<T>): List<T> = items.toList() }
object v_2 { @JvmStatic fun <K, V> x(pairs: Array<p1.f_2>): Map<K, V> = pairs.associate { @Suppress("UNCHECKED_CAST") (it.pair as Pair<K, V>) } }
object k_2 { @JvmStatic fun <T> O(n: Int, items: Iterable<T>): List<T> = items.take(n) }
