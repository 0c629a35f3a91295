// Stand-in for com.jiandanlangman.requester.DNS of the request library (not served): the resolver
// handed to Requester.init and on to the HttpStackCreator.
package com.jiandanlangman.requester

import java.net.InetAddress

interface DNS {

    fun lookup(hostname: String): List<InetAddress>
}
