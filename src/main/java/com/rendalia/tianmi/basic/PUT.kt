/*
 * Singleton RequestMethod for PUT; it adds no members and serves only as a type marker.
 */
package com.rendalia.tianmi.basic

object PUT : RequestMethod {
}
