package com.rendalia.tianmi.basic

/**
 * Request method marker with no members of its own.
 */
object TRACE : RequestMethod {
}
