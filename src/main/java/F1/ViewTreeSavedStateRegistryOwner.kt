/* Bridge: saved-state owner lookup under the name the decompiled MainActivity uses. */
package F1

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

object ViewTreeSavedStateRegistryOwner {
    @JvmStatic fun get(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()
    @JvmStatic fun set(view: View, owner: SavedStateRegistryOwner) = view.setViewTreeSavedStateRegistryOwner(owner)
}
