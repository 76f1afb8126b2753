package com.uc108.mobile.ctlbs_amap;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int start_location_textview = 2131166454;

        private drawable() {
        }
    }

    public static final class id {
        public static final int comment_TextView = 2131230991;
        public static final int main_LinearLayout = 2131231742;
        public static final int other_RelativeLayout = 2131231854;
        public static final int start_location_textview = 2131232282;
        public static final int tishi_LinearLayout = 2131232370;
        public static final int title_TextView = 2131232374;

        private id() {
        }
    }

    public static final class layout {
        public static final int system_location = 2131362291;

        private layout() {
        }
    }
}
