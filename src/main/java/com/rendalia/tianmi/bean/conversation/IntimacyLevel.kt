/*
 * Holds one intimacy level, and only the privilege name may be null.
 */
package com.rendalia.tianmi.bean.conversation

data class IntimacyLevel(val level: Int, val expValue: Long, val levelTitle: String, val levelPrivilegeName: String?)
