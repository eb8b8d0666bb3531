// Stand-in for MMKV, whose native library does not load under Robolectric: uses SharedPreferences.
package com.tencent.mmkv

import com.blankj.utilcode.util.Utils

class MMKV {
    private val prefs = Utils.getApp().getSharedPreferences("mmkv", 0)

    fun encode(key: String, value: Long) = prefs.edit().putLong(key, value).commit()

    fun decodeLong(key: String, defaultValue: Long) = prefs.getLong(key, defaultValue)

    companion object {
        // Needs Utils.init first; real MMKV needs MMKV.initialize instead.
        fun defaultMMKV() = MMKV()
    }
}
