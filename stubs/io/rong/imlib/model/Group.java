// Stand-in for RongCloud IMLib's Group; only passed through the user-info cache listener here.
package io.rong.imlib.model;

/**
 * The body is empty here. The real Group carries an id, a name and a portrait URI.
 */
public class Group {
}
