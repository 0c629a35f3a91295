// Stand-in for RongCloud's RongPushClient: here only its conversation types, as a push names them.
package io.rong.push;

public class RongPushClient {

    public enum ConversationType {
        PRIVATE(1, "private"), GROUP(3, "group"), CHATROOM(4, "chatroom");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public static ConversationType setValue(int value) {
            for (ConversationType t : values()) {
                if (t.value == value) return t;
            }
            // Only three types exist here, unlike RongCloud's longer list, so any other value
            // gives PRIVATE.
            return PRIVATE;
        }
    }
}
