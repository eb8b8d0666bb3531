/*
 * Robolectric tests that drive DealActivity from its launch intent and check its tabs, the login
 * and certification gates, the me-page header and unread dot, and where each row leads. The
 * activity is built lazily so that setUp can first init Utils and log out, because UserInfoModel
 * is one object shared by every test. Helpers read the fragment in dealContainer, select
 * bottom-nav items, and name the last started activity or the fragment a FragmentHolderActivity
 * intent carries.
 */
package com.sy277.app.appstore.deal

import android.content.ContentValues
import android.view.View.*
import android.webkit.WebView
import com.blankj.utilcode.util.Utils
import com.sy277.apk.master.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.db.table.message.MessageDbHelper
import com.sy277.app.model.*
import com.sy277.app.server.AccountServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class DealActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    // Built on first use, after setUp; setup() runs create through resume.
    private val controller by lazy {
        Robolectric.buildActivity(DealActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
    }
    private val activity by lazy { controller.get() }
    private val user = UserInfoModel.getInstance()

    @Before
    fun setUp() {
        Utils.init(app)
        user.login(null)
    }

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.dealContainer)!!
    private fun tab(id: Int) = activity.vb.bnv.setSelectedItemId(id)
    private fun log() = ShadowLog.getLogsForTag("QKCustomService").map { it.msg }
    private fun started() = shadowOf(activity).nextStartedActivity
    // A FragmentHolderActivity intent names its fragment in the extra; any other intent gives its
    // component class; both are cut to the simple name.
    private fun opened() = started().let { it.getStringExtra("fragment") ?: it.component!!.className }.substringAfterLast('.')
    private fun me() = tab(R.id.nav_me).let { (shown() as DealMeFragment).vb }

    @Test
    fun opensTradingScreen() {
        // The font scale is set before the lazy activity is built, yet 1 is expected, so the
        // activity must reset it; xdpi must equal widthPixels*72/360, e.g. 1080 px gives 216.
        RuntimeEnvironment.setFontScale(1.5f)
        assertTrue(shown() is DealTransactionMainFragment)
        assertEquals(1f, activity.resources.configuration.fontScale)
        activity.resources.displayMetrics.run { assertEquals(widthPixels * 72f / 360, xdpi) }
    }

    @Test
    fun switchesTabsByIndex() {
        activity.changeTab(3)
        val page = shown()
        activity.changeTab(4)
        // Indexes 3 and 4 must land on the same DealMeFragment instance.
        assertTrue(shown() === page && page is DealMeFragment)
        activity.changeTab(0)
        assertTrue(shown() is DealTransactionMainFragment)
    }

    @Test
    fun sellChecksLoginAndCertificationAndBarComesBack() {
        tab(R.id.nav_sell)
        assertEquals("LoginActivity", opened())
        // After login is refused, the bar must fall back to home once the activity resumes.
        controller.pause().resume()
        assertEquals(R.id.nav_home, activity.vb.bnv.selectedItemId)
        user.login(UserInfoVo("tom"))
        tab(R.id.nav_message)
        tab(R.id.nav_sell)
        // A user without an idcard is sent to certification with a toast, and the bar keeps the
        // message tab, as checked at the end.
        assertEquals("CertificationFragment", opened())
        assertEquals("买号卖号均需实名认证", ShadowToast.getTextOfLatestToast())
        user.login(UserInfoVo("tom", idcard = "1"))
        tab(R.id.nav_sell)
        // Launching the holder with sell's intent shows that it rebuilds
        // DealTransactionSellFragment from the class name.
        val holder = Robolectric.buildActivity(FragmentHolderActivity::class.java, started()).setup().get().supportFragmentManager
        assertTrue(holder.findFragmentById(android.R.id.content) is DealTransactionSellFragment)
        controller.pause().stop().restart().start().resume().pause().stop().destroy()
        assertEquals(R.id.nav_message, activity.vb.bnv.selectedItemId)
        // Only the first word of each log line is compared: init at create, onResume per resume,
        // onStop per stop, onDestroy at destroy, and nothing for pause.
        assertEquals("init onResume onResume onStop onResume onStop onDestroy", log().joinToString(" ") { it.split(" ")[0] })
    }

    @Test
    fun meHeaderFollowsLogin() {
        var vb = me()
        // The lambda captures the var vb, so it reads the new binding after vb is reassigned.
        val header = { listOf("${vb.tvUsername.text}", "${vb.tvNickname.text}", "${vb.tvMobile.text}",
            shadowOf(vb.ivIcon.drawable).createdFromResId, vb.qmuiLL4.visibility) }
        assertEquals(listOf("欢迎您", "请点击登录或注册", "", R.mipmap.ic_user_un_login, GONE), header())
        AccountServer.accounts["tom"] = UserInfoVo("tom", "Tom 2")
        user.login(UserInfoVo("tom", "Tom", mobile = "138"))
        assertEquals(listOf("用户名：tom", "Tom", "绑定手机：138", R.mipmap.ic_user_login, VISIBLE), header())
        vb = me()
        // Reselecting the me tab is expected to reload the user from AccountServer, whose copy has
        // another nickname and no mobile.
        assertEquals(listOf("Tom 2", "绑定手机：未绑定"), header().subList(1, 3))
    }

    // Sleeps and drains the main looper 20 times, about half a second, so work that posts back
    // later is done before the dot is read.
    private fun dot() = me().let { vb -> repeat(20) { Thread.sleep(25); ShadowLooper.idleMainLooper() }; vb.vMessageDot.visibility }

    @Test
    fun unreadDotShowsUntilMessagesRowSwitchesTab() {
        user.login(UserInfoVo("tom"))
        val db = MessageDbHelper.getInstance().writableDatabase
        db.insert("message", null, ContentValues().apply { put("type", 2) })
        // Only type 1 unread rows are expected to show the dot; a type 2 row leaves it hidden.
        assertEquals(GONE, dot())
        db.insert("message", null, ContentValues().apply { put("type", 1) })
        assertEquals(VISIBLE, dot())
        (shown() as DealMeFragment).vb.trMessage.performClick()
        assertTrue(shown() is DealMessageMainFragment)
        // The row is never marked read here, yet the dot must hide after switching to the message
        // tab.
        assertEquals(GONE, dot())
    }

    @Test
    fun rowsOpenTheirScreens() {
        val vb = me()
        vb.trKefu.performClick()
        // QKCustomService logs the call and the activity's simple name, so this checks
        // openChat(false) on DealActivity.
        assertEquals("openChat(false) DealActivity", log().last())
        val rows = listOf(vb.trSettings, vb.trKnow, vb.vUserAction, vb.trRecord, vb.trDestroy)
        val open = { rows.map { it.performClick(); opened() }.joinToString() }
        // When logged out, settings and notice open directly, but the three user rows lead to
        // login.
        assertEquals("DealSettingManagerFragment, TransactionNoticeFragment" + ", LoginActivity".repeat(3), open())
        user.login(UserInfoVo("tom"))
        assertTrue(open().endsWith("UserInfoFragment, TransactionRecordFragment, CertificationFragment"))
        vb.trPrivacy.performClick()
        assertEquals("http://localhost/privacy", started().getStringExtra("url"))
        vb.trProtocol.performClick()
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, started()).setup().get()
        // Checks that the WebView loaded the agreement address from the test resources.
        assertEquals("http://localhost/agreement", shadowOf(shadowOf(browser).contentView as WebView).lastLoadedUrl)
    }
}
