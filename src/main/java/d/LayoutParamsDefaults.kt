/* Bridge: layout params the decompiled MainActivity sets its content view with. */
package d

import android.view.ViewGroup

object LayoutParamsDefaults {
    @JvmField val DEFAULT = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
