/* Bridge: Kotlin's intrinsic checks and marker under the short names of the decompiled Java code. */
@file:Suppress("ClassName")

package D1

object k_2 {
    @JvmStatic fun e(v: Any?, name: String) { if (v == null) throw NullPointerException("Parameter specified as non-null is null: $name") }
    @JvmStatic fun a(x: Any?, y: Any?) = x == y
}

object Intrinsics {
    @JvmStatic fun checkNotNullParameter(v: Any?, name: String) = k_2.e(v, name)
    @JvmStatic fun checkNotNullExpressionValue(v: Any?, expr: String) { if (v == null) throw NullPointerException("$expr must not be null") }
}

class DefaultConstructorMarker
