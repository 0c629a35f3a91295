/*
 * Declares BasedOn, an empty marker interface with no members.
 */
package com.rendalia.tianmi.basic

interface BasedOn
