package com.sy277.app.appstore.deal

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import com.blankj.utilcode.util.AdaptScreenUtils
import com.qk.plugin.customservice.QKCustomService
import com.sy277.apk.master.R
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.kefu.KefuUtils
import com.sy277.app.core.view.login.LoginActivity
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.databinding.ActivityDealBinding
import com.sy277.app.model.UserInfoModel
import me.yokeyword.fragmentation.SupportActivity

class DealActivity : SupportActivity() {
    var preId = com.sy277.app.R.id.nav_home
    lateinit var vb: ActivityDealBinding

    /**
     * Forces font scale to 1.0 so the system font size setting cannot resize text, then scales
     * metrics so the screen width counts as 360 units for every layout in this activity.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        configuration.fontScale = 1.0f
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return AdaptScreenUtils.adaptWidth(resources, 360)
    }

    fun getS(resId: Int): String {
        return resources.getString(resId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KefuUtils.init(this)
        vb = ActivityDealBinding.inflate(layoutInflater)
        setContentView(vb.root)
        loadRootFragment(R.id.dealContainer, DealTransactionMainFragment())
        vb.bnv.setOnNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                com.sy277.app.R.id.nav_home -> {
                    loadRootFragment(R.id.dealContainer, DealTransactionMainFragment())
                }
                com.sy277.app.R.id.nav_sell -> {
                    sell()
                }
                com.sy277.app.R.id.nav_message -> {
                    loadRootFragment(R.id.dealContainer, DealMessageMainFragment())
                }
                com.sy277.app.R.id.nav_me -> {
                    loadRootFragment(R.id.dealContainer, DealMeFragment())
                }
                else -> {
                    loadRootFragment(R.id.dealContainer, DealTransactionMainFragment())
                }
            }
            // The sell tab opens another screen rather than a fragment here, so it is never
            // stored; preId always holds the last real tab.
            if (item.itemId != com.sy277.app.R.id.nav_sell) {
                preId = item.itemId
            }
            true
        }
    }

    private fun sell() {
        if (UserInfoModel.getInstance().isLogined()) {
            val userInfo = UserInfoModel.getInstance().userInfo
            // A null user info or null idcard counts as empty, so only a non-empty idcard reaches
            // the sell screen.
            if (userInfo?.idcard ?: "" != "") {
                //发布出售
                FragmentHolderActivity.startFragmentInActivity(
                    this,
                    DealTransactionSellFragment.newInstance()
                )
            } else {
                //实名认证
                FragmentHolderActivity.startFragmentInActivity(
                    this,
                    CertificationFragment.newInstance(-1)
                )
                ToastT.error(getS(com.sy277.app.R.string.maihaomaihaojunxushimingrenzheng))
            }
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the sell, certification or login screen, the bar would still show sell;
        // this moves it back to the last real tab, home until another is picked.
        if (vb.bnv.selectedItemId == com.sy277.app.R.id.nav_sell) {
            vb.bnv.selectedItemId = preId
        }

        // The customer service SDK is told about resume, stop and destroy in step with this
        // activity.
        QKCustomService.getInstance().onResume(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        QKCustomService.getInstance().onDestroy(this)
    }

    override fun onStop() {
        super.onStop()
        QKCustomService.getInstance().onStop(this)
    }

    /**
     * Indexes 0 to 3 map to home, sell, message and me; any other value is ignored. Index 1 goes
     * through the same sell checks as tapping the tab.
     */
    fun changeTab(index: Int) {
        when (index) {
            0 -> {
                vb.bnv.selectedItemId = com.sy277.app.R.id.nav_home
            }
            1 -> {
                vb.bnv.selectedItemId = com.sy277.app.R.id.nav_sell
            }
            2 -> {
                vb.bnv.selectedItemId = com.sy277.app.R.id.nav_message
            }
            3 -> {
                vb.bnv.selectedItemId = com.sy277.app.R.id.nav_me
            }
        }
    }
}
