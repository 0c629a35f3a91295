/*
 * Success is ignored. Failures go to ApiRespListener's own onFailure, which this class does not
 * override.
 */
package com.rendalia.tianmi.main.personal.account.login.phone

import com.rendalia.tianmi.basic.api.ApiRespListener

/**
 * Result of the visitor feedback report; the report needs no answer.
 */
class FeedbackCallback : ApiRespListener<Any>() {
    override fun onSuccess(t: Any) {
    }
}
