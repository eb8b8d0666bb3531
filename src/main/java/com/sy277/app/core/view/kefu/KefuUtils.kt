/*
 * Thin wrapper that passes activity calls straight to the QKCustomService singleton, for setup and
 * for opening a chat.
 */
package com.sy277.app.core.view.kefu

import android.app.Activity
import com.qk.plugin.customservice.QKCustomService

object KefuUtils {
    fun init(activity: Activity) = QKCustomService.getInstance().init(activity)

    fun toKefu(activity: Activity, landscape: Boolean) = QKCustomService.getInstance().openChat(activity, landscape)
}
