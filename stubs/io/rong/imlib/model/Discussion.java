// Stand-in for RongCloud IMLib's Discussion; only passed through the user-info cache listener here.
package io.rong.imlib.model;

/**
 * The body is empty here. The real Discussion carries an id and a name.
 */
public class Discussion {
}
