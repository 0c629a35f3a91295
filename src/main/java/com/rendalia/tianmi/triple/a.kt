/*
 * Declares an empty class with no members or behavior.
 */
package com.rendalia.tianmi.triple

class a {
}
