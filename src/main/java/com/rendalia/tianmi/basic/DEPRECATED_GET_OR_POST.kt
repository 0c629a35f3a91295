/*
 * Singleton RequestMethod value with no members or state of its own.
 */
package com.rendalia.tianmi.basic

object DEPRECATED_GET_OR_POST : RequestMethod
