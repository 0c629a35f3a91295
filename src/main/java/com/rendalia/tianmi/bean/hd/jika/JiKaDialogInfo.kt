/*
 * Dialog data holding a rule URL, an activity name and image detail, all nullable.
 */
package com.rendalia.tianmi.bean.hd.jika

import com.rendalia.tianmi.bean.ImageInfoV2

data class JiKaDialogInfo(val ruleUrl: String?,
                          val activityName: String?,
                          val dialogImageDetail: ImageInfoV2?)
