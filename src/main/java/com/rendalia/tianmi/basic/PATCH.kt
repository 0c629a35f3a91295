/*
 * Singleton RequestMethod for PATCH; it adds no members and serves only as a type marker.
 */
package com.rendalia.tianmi.basic

object PATCH : RequestMethod {
}
