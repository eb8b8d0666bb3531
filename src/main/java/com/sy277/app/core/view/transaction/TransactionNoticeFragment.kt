/*
 * Declares the transaction notice page as an empty SupportFragment.
 */
package com.sy277.app.core.view.transaction

import me.yokeyword.fragmentation.SupportFragment

class TransactionNoticeFragment : SupportFragment()
