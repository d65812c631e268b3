/* Bridge: error helpers under the short names of the decompiled Java code. */
@file:Suppress("ClassName")

package o

object ErrorReporter {
    @JvmStatic fun report(t: Throwable) { android.util.Log.e("pet", "reported", t) }
}

object w_2 {
    @JvmStatic fun k(t: Throwable): Any = Result.failure<Any>(t)
}
