/*
 * Inflates the activity layout with no parent and keeps its bottom navigation view; construction
 * throws if the bnv id is absent.
 */
package com.sy277.app.databinding

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sy277.app.R

class ActivityDealBinding(val root: View) {
    val bnv = root.findViewById<BottomNavigationView>(R.id.bnv)!!

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityDealBinding(inflater.inflate(R.layout.activity_deal, null))
    }
}
