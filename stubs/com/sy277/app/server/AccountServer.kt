// Stand-in for the app's account server (not part of this project): accounts in memory by username.
package com.sy277.app.server

import com.sy277.app.model.UserInfoVo

object AccountServer {
    val accounts = HashMap<String, UserInfoVo>()

    fun getUserData(username: String) = accounts[username]
}
