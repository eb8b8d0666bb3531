/*
 * Keeps the logged-in user as the value of one MutableLiveData: login(null) logs out, any non-null
 * value means logged in, and observers see each change.
 */
package com.sy277.app.model

import androidx.lifecycle.MutableLiveData

class UserInfoVo(
    val username: String?,
    val user_nickname: String? = null,
    val user_icon: String? = null,
    val mobile: String? = null,
    val idcard: String? = null
)

object UserInfoModel {
    val userInfoLiveData = MutableLiveData<UserInfoVo?>()

    val userInfo get() = userInfoLiveData.value

    fun getInstance() = this

    fun isLogined() = userInfo != null

    fun login(userInfo: UserInfoVo?) {
        // LiveData's setValue must run on the main thread.
        userInfoLiveData.value = userInfo
    }
}
