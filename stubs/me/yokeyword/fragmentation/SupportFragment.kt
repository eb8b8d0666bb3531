// Stand-in for the Fragmentation library's SupportFragment (not served).
package me.yokeyword.fragmentation

import androidx.fragment.app.Fragment

open class SupportFragment : Fragment() {
    protected val _mActivity get() = requireActivity()

    override fun onResume() {
        super.onResume()
        // Unlike Fragmentation, this fires even for hidden fragments.
        onSupportVisible()
    }

    open fun onSupportVisible() {
    }
}
