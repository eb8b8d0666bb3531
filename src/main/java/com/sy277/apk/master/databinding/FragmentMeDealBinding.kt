/*
 * Gives direct references to the views of one inflated layout, each looked up once by id when the
 * binding is built, so callers read fields instead of searching the view tree again.
 */
package com.sy277.apk.master.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sy277.apk.master.R

class FragmentMeDealBinding(val root: View) {
    /**
     * Every field goes through this lookup, and the !! makes construction throw
     * NullPointerException if any id is missing under root, so a layout that lacks one of these
     * views fails at bind time.
     */
    private fun <T : View> v(id: Int) = root.findViewById<T>(id)!!

    val vUserAction: View = v(R.id.vUserAction)
    val ivIcon: ImageView = v(R.id.ivIcon)
    val tvUsername: TextView = v(R.id.tvUsername)
    val tvNickname: TextView = v(R.id.tvNickname)
    val tvMobile: TextView = v(R.id.tvMobile)
    val ivRight: View = v(R.id.ivRight)
    val tvTips: TextView = v(R.id.tvTips)
    val trMessage: View = v(R.id.trMessage)
    val vMessageDot: View = v(R.id.vMessageDot)
    val trKefu: View = v(R.id.trKefu)
    val trSettings: View = v(R.id.trSettings)
    val trKnow: View = v(R.id.trKnow)
    val trRecord: View = v(R.id.trRecord)
    val qmuiLL4: View = v(R.id.qmuiLL4)
    val trDestroy: View = v(R.id.trDestroy)
    val trPrivacy: View = v(R.id.trPrivacy)
    val trProtocol: View = v(R.id.trProtocol)

    companion object {
        fun bind(view: View) = FragmentMeDealBinding(view)
    }
}
