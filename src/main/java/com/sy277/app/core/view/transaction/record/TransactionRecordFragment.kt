/*
 * Declares the transaction record page as an empty SupportFragment.
 */
package com.sy277.app.core.view.transaction.record

import me.yokeyword.fragmentation.SupportFragment

class TransactionRecordFragment : SupportFragment()
