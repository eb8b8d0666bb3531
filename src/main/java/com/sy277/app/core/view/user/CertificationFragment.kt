/*
 * Declares empty user pages; the certification factory stores its argument as the Int "type".
 */
package com.sy277.app.core.view.user

import android.os.Bundle
import me.yokeyword.fragmentation.SupportFragment

class CertificationFragment : SupportFragment() {
    companion object {
        fun newInstance(type: Int) = CertificationFragment().apply { arguments = Bundle().apply { putInt("type", type) } }
    }
}

class UserInfoFragment : SupportFragment()
