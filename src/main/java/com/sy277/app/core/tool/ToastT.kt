/*
 * Shows short error toasts through the application context, so no activity is needed.
 */
package com.sy277.app.core.tool

import android.widget.Toast
import com.blankj.utilcode.util.Utils

object ToastT {
    fun error(msg: String) = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
}
