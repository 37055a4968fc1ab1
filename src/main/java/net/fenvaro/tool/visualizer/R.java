package net.fenvaro.tool.visualizer;

public final class R {
    public static final class anim {
        public static final int fadein = 0x7f010012;
        public static final int fadeout = 0x7f010013;
        public static final int left_in = 0x7f010015;
        public static final int left_out = 0x7f010016;
        public static final int right_in = 0x7f01001c;
        public static final int right_out = 0x7f01001d;
        public static final int top_in = 0x7f010020;
        public static final int top_out = 0x7f010021;
    }

    public static final class string {
        public static final int action_settings = 0x7f0e001f;
        public static final int app_name = 0x7f0e0021;
        public static final int background = 0x7f0e0024;
        public static final int blue = 0x7f0e0025;
        public static final int blue_orange = 0x7f0e0026;
        public static final int border = 0x7f0e0027;
        public static final int borders = 0x7f0e0028;
        public static final int bottom_background = 0x7f0e0029;
        public static final int control_mode_background = 0x7f0e0040;
        public static final int creamy = 0x7f0e0041;
        public static final int custom = 0x7f0e0042;
        public static final int dark_light = 0x7f0e0043;
        public static final int divider = 0x7f0e0045;
        public static final int got_it = 0x7f0e0057;
        public static final int green = 0x7f0e0058;
        public static final int hello_world = 0x7f0e0059;
        public static final int highlight_background = 0x7f0e005a;
        public static final int highlight_text = 0x7f0e005b;
        public static final int icon = 0x7f0e005c;
        public static final int light = 0x7f0e005d;
        public static final int move_device = 0x7f0e0060;
        public static final int msg_no_sensors = 0x7f0e0061;
        public static final int no_info = 0x7f0e0064;
        public static final int orange = 0x7f0e0067;
        public static final int pressed_background = 0x7f0e007f;
        public static final int standard_language = 0x7f0e009b;
        public static final int text = 0x7f0e00a1;
        public static final int text_secondary = 0x7f0e00a2;
        public static final int top_background = 0x7f0e00a8;
        public static final int visualizer_background = 0x7f0e00b0;
        public static final int window_background = 0x7f0e00b1;
        public static final int window_text = 0x7f0e00b2;
        public static final int window_text_disabled = 0x7f0e00b3;
    }

    public static final class layout {
        public static final int visualizer_base_booster_layout = 0x7f0b005f;
        public static final int visualizer_layout = 0x7f0b0060;
    }

    public static final class drawable {
        public static final int button_close_selector = 0x7f080070;
        public static final int button_left = 0x7f080071;
        public static final int button_left_on = 0x7f080072;
        public static final int button_left_selector = 0x7f080073;
        public static final int button_right = 0x7f08007b;
        public static final int button_right_on = 0x7f08007c;
        public static final int button_right_selector = 0x7f08007d;
        public static final int home_button06 = 0x7f0800c2;
        public static final int home_button06_on = 0x7f0800c3;
    }

    public static final class menu {
        public static final int main = 0x7f0c0000;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f0f0006;
        public static final int FadeAnimation = 0x7f0f00aa;
        public static final int MenuDialog = 0x7f0f00ad;
        public static final int NoAnimation = 0x7f0f00ae;
    }

    public static final class id {
        public static final int backBtn = 0x7f09003a;
        public static final int closeBtn = 0x7f09005a;
        public static final int contentLayout = 0x7f09005e;
        public static final int leftBtn = 0x7f0900a7;
        public static final int moreBtn = 0x7f0900bf;
        public static final int panelLayout = 0x7f0900d0;
        public static final int rightBtn = 0x7f0900ef;
        public static final int visualizer = 0x7f090146;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f07004a;
        public static final int activity_vertical_margin = 0x7f07004b;
    }
}
