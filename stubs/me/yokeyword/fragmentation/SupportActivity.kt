// Stand-in for the Fragmentation library's SupportActivity (not served).
package me.yokeyword.fragmentation

import androidx.appcompat.app.AppCompatActivity

open class SupportActivity : AppCompatActivity() {
    fun loadRootFragment(containerId: Int, toFragment: SupportFragment) {
        supportFragmentManager.beginTransaction().replace(containerId, toFragment).commitNow()
    }
}
