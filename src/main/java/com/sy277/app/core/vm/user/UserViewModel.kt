/*
 * Fetches the current user again by username and stores the result, skipping when logged out or
 * when nothing comes back.
 */
package com.sy277.app.core.vm.user

import androidx.lifecycle.ViewModel
import com.sy277.app.model.UserInfoModel
import com.sy277.app.server.AccountServer

class UserViewModel : ViewModel() {
    fun refreshUserData() {
        val username = UserInfoModel.getInstance().userInfo?.username ?: return
        AccountServer.getUserData(username)?.let { UserInfoModel.getInstance().login(it) }
    }
}
