/* Bridge: the error reporter the decompiled MainActivity hands a failed audio release to. */
package o

object ErrorReporter {
    @JvmStatic fun report(t: Throwable) { android.util.Log.e("pet", "reported", t) }
}
