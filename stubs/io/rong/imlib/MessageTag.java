// Stand-in for RongCloud IMLib's @MessageTag: the object name a message type travels under and
// its storage flags (ISPERSISTED: kept in the local store, ISCOUNTED: kept and counted as unread).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    /**
     * The real tag also defines STATUS (16), which this stub leaves out.
     */
    int ISCOUNTED = 3;

    String value();

    int flag() default NONE;
}
