// Stand-in for a vendor's customer-service chat SDK, not to be had: each call only logs itself.
package com.qk.plugin.customservice

import android.app.Activity
import android.util.Log

object QKCustomService {
    fun getInstance() = this

    fun init(activity: Activity) = log("init", activity)

    fun openChat(activity: Activity, landscape: Boolean) = log("openChat($landscape)", activity)

    fun onResume(activity: Activity) = log("onResume", activity)

    fun onStop(activity: Activity) = log("onStop", activity)

    fun onDestroy(activity: Activity) = log("onDestroy", activity)

    private fun log(call: String, activity: Activity) = Log.i("QKCustomService", "$call ${activity.javaClass.simpleName}")
}
