/*
 * Holds one mention of a member, with start and end indexes that can be changed later and default
 * to zero.
 */
package com.rendalia.tianmi.bean.conversation

class AtUserBean(val memberId: Int, val spannableString: String, var startIndex: Int = 0, var endIndex: Int = 0){
  override fun toString(): String {
    return "$memberId $spannableString $startIndex $endIndex"
  }
}
