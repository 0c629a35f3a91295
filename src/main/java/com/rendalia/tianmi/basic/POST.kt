/*
 * Singleton RequestMethod for POST; it adds no members and serves only as a type marker.
 */
package com.rendalia.tianmi.basic

object POST : RequestMethod {
}
