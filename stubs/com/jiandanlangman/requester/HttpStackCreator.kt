// Stand-in for com.jiandanlangman.requester.HttpStackCreator of the request library (not served):
// builds the Volley transport the requests go through.
package com.jiandanlangman.requester

import com.android.volley.toolbox.BaseHttpStack
import javax.net.ssl.SSLSocketFactory

interface HttpStackCreator {

    /**
     * sslSocketFactory trusts the system certificates; dns is the one given to Requester.init, or
     * null for the system resolver.
     */
    fun create(sslSocketFactory: SSLSocketFactory, dns: DNS?): BaseHttpStack
}
