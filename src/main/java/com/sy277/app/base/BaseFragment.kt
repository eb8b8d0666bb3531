/*
 * Base for fragments that inflate their own layout, get a ViewModel of the class given as their
 * type argument, and react to a new login. onCreate starts watching the shared login LiveData;
 * onCreateView inflates, resolves the ViewModel and only then calls initView, so overrides can use
 * rootView and mViewModel.
 */
package com.sy277.app.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sy277.app.core.view.login.LoginActivity
import com.sy277.app.model.UserInfoModel
import me.yokeyword.fragmentation.SupportFragment
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<T : ViewModel> : SupportFragment() {
    lateinit var rootView: View
    var mViewModel: T? = null

    abstract fun getLayoutResId(): Int

    abstract fun getContentResId(): Int

    abstract fun getStateEventKey(): Any?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val logins = UserInfoModel.getInstance().userInfoLiveData
        var seen = logins.value
        // seen starts at the user present at creation, so the value LiveData replays on start does
        // not count as a re-login; later, any non-null user that is a different object fires
        // onUserReLogin, and a logout (null) only resets seen.
        logins.observe(this) { if (it != null && it !== seen) onUserReLogin(); seen = it }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(getLayoutResId(), container, false)
        // Works only when the subclass extends BaseFragment<SomeViewModel> directly; otherwise
        // this cast throws.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        mViewModel = ViewModelProvider(this).get(type as Class<T>)
        initView(savedInstanceState)
        return rootView
    }

    open fun initView(state: Bundle?) {
    }

    fun showSuccess() {
        rootView.findViewById<View>(getContentResId())!!.visibility = View.VISIBLE
    }

    fun getS(resId: Int) = getString(resId)

    fun checkLogin(): Boolean {
        // Returns the login state after starting the login screen, so a caller that is not logged
        // in gets false and should stop.
        if (!UserInfoModel.getInstance().isLogined()) startActivity(Intent(_mActivity, LoginActivity::class.java))
        return UserInfoModel.getInstance().isLogined()
    }

    open fun onUserReLogin() {
    }
}
