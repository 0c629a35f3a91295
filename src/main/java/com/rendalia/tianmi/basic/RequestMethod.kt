/*
 * Marker type with no members; RequestInfix maps its values to codes.
 */
package com.rendalia.tianmi.basic

interface RequestMethod
