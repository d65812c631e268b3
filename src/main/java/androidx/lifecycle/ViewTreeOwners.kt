/* Bridge: view-tree owner lookups under the names the decompiled MainActivity uses. */
package androidx.lifecycle

import android.view.View

object ViewTreeOwners {
    @JvmStatic fun get(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()
    @JvmStatic fun set(view: View, owner: LifecycleOwner) = view.setViewTreeLifecycleOwner(owner)
    @JvmStatic fun getViewModelStoreOwner(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()
}
