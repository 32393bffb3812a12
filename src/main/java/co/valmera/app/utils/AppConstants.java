/*
 * Groups fixed codes as enums, each pairing a constant with the int or string it is exchanged as,
 * so callers send or compare getValue() or getType() rather than the ordinal. The private
 * constructor keeps the holder class from being instantiated.
 */
package co.valmera.app.utils;

/**
 * The values the server and the stored session use for users, answers and screens.
 */
public final class AppConstants {

    private AppConstants() {
    }

    public enum UserType {
        /**
         * Codes start at 1, so each one is its ordinal plus one, for example STUDENT has ordinal 0
         * and value 1; stored values must be compared through getValue.
         */
        STUDENT(1), TUTOR(2), PARENT(3), GUEST(4);

        private final int value;

        UserType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum YesNo {
        /**
         * Here the codes equal the ordinals: NO is 0 and YES is 1.
         */
        NO(0), YES(1);

        private final int value;

        YesNo(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LoginMode {
        /**
         * Read back through getType, not getValue as in the other enums.
         */
        MODE_LOGGED_OUT(0), MODE_LOGGED_IN(1);

        private final int type;

        LoginMode(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum HelpVideoType {
        NOTIFICATION_BOTTOM("notification_bottom");

        private final String value;

        HelpVideoType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ErrorType {
        SOMETHING_WENT_WRONG("something_went_wrong"), INTERRUPTION("interruption"), UPDATE_MODE("update_mode");

        private final String value;

        ErrorType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum TestType {
        Online(1), Offline(2);

        private final int value;

        TestType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum OnlineTestType {
        /**
         * These codes reuse the 1 and 2 of TestType, so a bare int does not tell which of the two
         * enums it came from.
         */
        CLP_CMS(1), TB_CMS(2), PRO_PROFS(3);

        private final int value;

        OnlineTestType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
