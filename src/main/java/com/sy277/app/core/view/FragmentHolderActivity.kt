/*
 * Hosts any SupportFragment in its own activity. The caller's fragment is reduced to its class
 * name and arguments in the intent, and onCreate builds a fresh instance by reflection and loads
 * it as the root content.
 */
package com.sy277.app.core.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.SupportFragment

class FragmentHolderActivity : SupportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs a public no-argument constructor; a missing extra or an unknown class throws here.
        val fragment = Class.forName(intent.getStringExtra("fragment")!!).newInstance() as SupportFragment
        fragment.arguments = intent.getBundleExtra("arguments")
        loadRootFragment(android.R.id.content, fragment)
    }

    companion object {
        fun startFragmentInActivity(activity: Activity?, fragment: SupportFragment) {
            // A null activity makes this a no-op, and the instance passed in is never shown
            // itself.
            activity?.startActivity(
                Intent(activity, FragmentHolderActivity::class.java)
                    .putExtra("fragment", fragment.javaClass.name)
                    .putExtra("arguments", fragment.arguments)
            )
        }
    }
}
