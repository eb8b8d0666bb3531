package com.sy277.app.appstore.deal

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.game277.store.R
import com.sy277.apk.master.databinding.FragmentMeDealBinding
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.kefu.KefuUtils
import com.sy277.app.core.view.transaction.TransactionNoticeFragment
import com.sy277.app.core.view.transaction.record.TransactionRecordFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.view.user.UserInfoFragment
import com.sy277.app.core.vm.user.UserViewModel
import com.sy277.app.db.table.message.MessageDbHelper
import com.sy277.app.model.UserInfoModel
import com.tencent.mmkv.MMKV
import me.yokeyword.fragmentation.SupportFragment

class DealMeFragment : BaseFragment<UserViewModel>() {
    lateinit var vb: FragmentMeDealBinding

    override fun getLayoutResId(): Int = com.sy277.apk.master.R.layout.fragment_me_deal

    override fun getContentResId(): Int {
        return com.sy277.apk.master.R.id.ll_content_layout
    }

    override fun getStateEventKey(): Void? {
        return null
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        vb = FragmentMeDealBinding.bind(rootView)

        mViewModel?.refreshUserData()

        vb.trMessage.setOnClickListener {
            val mmkv = MMKV.defaultMMKV()

            // Stores when messages were last opened; processMessageTips hides the unread dot until
            // 24 hours after this.
            mmkv.encode("MESSAGE_TIMES", System.currentTimeMillis())

            // Only switches tabs when hosted by DealActivity; in any other host the tap only
            // records the time.
            if (_mActivity is DealActivity) {
                (_mActivity as DealActivity).changeTab(2)
            }
        }

        //客服中心
        vb.trKefu.setOnClickListener {
            KefuUtils.toKefu(_mActivity, false)
        }
        //设置中心
        vb.trSettings.setOnClickListener {
            doTurn(DealSettingManagerFragment())
        }
        //账户信息
        vb.vUserAction.setOnClickListener {
            doTurn(UserInfoFragment(), true)
        }
        //交易须知
        vb.trKnow.setOnClickListener {
            doTurn(TransactionNoticeFragment())
        }
        //出售记录
        vb.trRecord.setOnClickListener {
            doTurn(TransactionRecordFragment(), true)
        }
        //注销账号
        vb.trDestroy.setOnClickListener {
            //需要判断是否登录
            if (checkLogin()) {
                FragmentHolderActivity.startFragmentInActivity(
                    _mActivity,
                    CertificationFragment.newInstance(-1)
                )
            }
        }
        //隐私政策
        vb.trPrivacy.setOnClickListener {
            BrowserActivity.toPrivacyPolicy(_mActivity)
        }
        //服务协议
        vb.trProtocol.setOnClickListener {
            BrowserActivity.toUserAgreement(_mActivity)
        }
    }

    /**
     * With needLogin, nothing opens unless checkLogin() passes. A null activity makes this a
     * no-op.
     */
    private fun doTurn(fragment: SupportFragment, needLogin: Boolean = false) {
        if (needLogin) {
            if (checkLogin()) {
                if (activity != null) {
                    FragmentHolderActivity.startFragmentInActivity(
                        activity,
                        fragment
                    )
                }
            }
        } else {
            if (activity != null) {
                FragmentHolderActivity.startFragmentInActivity(activity, fragment)
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        refreshUserView()
    }

    override fun onUserReLogin() {
        super.onUserReLogin()
        refreshUserView()
    }

    /**
     * Runs on every visible event and after re-login so the header follows login changes. With no
     * user info it shows the guest state and hides ivRight and qmuiLL4.
     */
    private fun refreshUserView() {
        val userInfo = UserInfoModel.getInstance().userInfo
        if (userInfo != null) {
            Glide.with(this)
                .asBitmap()
                .load(userInfo.user_icon)
                .error(R.mipmap.ic_user_login)
                .placeholder(R.mipmap.ic_user_login)
                .into(vb.ivIcon)
            vb.tvUsername.text =
                getS(com.sy277.apk.master.R.string.yonghumingmao) + (userInfo.username ?: "")
            vb.tvNickname.text = userInfo.user_nickname ?: ""
            vb.tvMobile.text = if (!TextUtils.isEmpty(userInfo.mobile)) {
                getS(com.sy277.apk.master.R.string.bangdingshoujimao) + userInfo.mobile
            } else {
                getS(com.sy277.apk.master.R.string.bangdingshoujimaoweibangding)
            }

            vb.tvTips.text = getS(com.sy277.apk.master.R.string.wenxintishiruoweibangdingshoujizeyonghumingweiweiyidenglupingzhengqinglaoji)
            vb.ivRight.visibility = View.VISIBLE
            vb.qmuiLL4.visibility = View.VISIBLE
        } else {
            vb.ivIcon.setImageResource(com.sy277.apk.master.R.mipmap.ic_user_un_login)
            vb.tvNickname.text = getS(com.sy277.apk.master.R.string.qingdianjidengluhuozhuce)
            vb.tvMobile.text = ""
            vb.tvUsername.text = getS(com.sy277.apk.master.R.string.huanyingnin)
            vb.tvTips.text = getS(com.sy277.apk.master.R.string.yonghumingbangdingshoujihaojunkeyongyudengluo)

            vb.ivRight.visibility = View.GONE
            vb.qmuiLL4.visibility = View.GONE
        }

        processMessageTips()
    }

    private fun processMessageTips() {
        // When logged out the dot is not touched here and keeps its last visibility.
        if (UserInfoModel.getInstance().isLogined()) {
            // The database read runs off the main thread; view changes are posted back through
            // showOrHideMessageTips.
            Thread {
                val unReadMessageCount =
                    MessageDbHelper.getInstance().getUnReadMessageCount(1)

                val mmkv = MMKV.defaultMMKV()
                // Default 0 means messages were never opened, so any unread message shows the dot.
                val lastTime = mmkv.decodeLong("MESSAGE_TIMES", 0L)
                val currentTimeMillis = System.currentTimeMillis()
                val timeSpace = currentTimeMillis - lastTime
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
                val timeDayCross = timeSpace > 24 * 60 * 60 * 1000L

                if (unReadMessageCount > 0L && timeDayCross) {
                    showOrHideMessageTips(true)
                } else {
                    showOrHideMessageTips(false)
                }
            }.start()
        }
    }
    private fun showOrHideMessageTips(isShow: Boolean) {
        // If the fragment is detached by the time the thread finishes, activity is null and the
        // update is dropped.
        activity?.runOnUiThread {
            if (isShow) {
                vb.vMessageDot.visibility = View.VISIBLE
            } else {
                vb.vMessageDot.visibility = View.GONE
            }
        }
    }
}
