/*
 * Singleton RequestMethod value for callers that take a request method.
 */
package com.rendalia.tianmi.basic

object OPTIONS : RequestMethod
