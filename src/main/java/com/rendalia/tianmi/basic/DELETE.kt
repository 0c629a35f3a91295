/*
 * Singleton RequestMethod value marking a DELETE request; holds no state.
 */
package com.rendalia.tianmi.basic

object DELETE : RequestMethod
