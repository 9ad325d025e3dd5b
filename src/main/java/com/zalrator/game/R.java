package com.zalrator.game;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f060000;
        public static final int ch_game_id = 0x7f060001;
        public static final int chl_game_id = 0x7f060002;
        public static final int com_pakage_num = 0x7f060003;
        public static final int el_game_appkey = 0x7f060004;
        public static final int el_game_id = 0x7f060005;
        public static final int game_code = 0x7f060006;
        public static final int game_version = 0x7f060007;
    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f020001;
        public static final int ic_launcher_foreground = 0x7f020002;
        public static final int qk_game_load01 = 0x7f020003;
        public static final int qk_game_load02 = 0x7f020004;
        public static final int qk_game_load03 = 0x7f020005;
        public static final int qk_game_load04 = 0x7f020006;
        public static final int qk_game_load05 = 0x7f020007;
        public static final int qk_game_load06 = 0x7f020008;
        public static final int qk_game_load07 = 0x7f020009;
        public static final int qk_game_load08 = 0x7f02000a;
        public static final int qk_game_loadbg = 0x7f02000b;
        public static final int qk_game_loading = 0x7f02000c;
    }

    public static final class layout {
        public static final int qk_game_view_loading = 0x7f040000;
    }

    public static final class id {
        public static final int qk_img_loading = 0x7f030000;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f050000;
        public static final int ic_launcher_round = 0x7f050001;
    }

    public static final class color {
        public static final int black = 0x7f010000;
        public static final int purple_200 = 0x7f010001;
        public static final int purple_500 = 0x7f010002;
        public static final int purple_700 = 0x7f010003;
        public static final int teal_200 = 0x7f010004;
        public static final int teal_700 = 0x7f010005;
        public static final int white = 0x7f010006;
    }

    public static final class style {
        public static final int qk_game_style_loading = 0x7f070000;
    }
}
