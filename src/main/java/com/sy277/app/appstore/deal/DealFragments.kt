/*
 * Declares the trading section's pages as empty SupportFragment subclasses; only the sell page has
 * a factory.
 */
package com.sy277.app.appstore.deal

import me.yokeyword.fragmentation.SupportFragment

class DealTransactionMainFragment : SupportFragment()

class DealMessageMainFragment : SupportFragment()

class DealSettingManagerFragment : SupportFragment()

class DealTransactionSellFragment : SupportFragment() {
    companion object {
        /**
         * Sets no arguments, so the fragment's arguments stay null.
         */
        fun newInstance() = DealTransactionSellFragment()
    }
}
