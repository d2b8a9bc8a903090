package com.github.melnenia.charts.piechart;

public final class R {
    private R() {
    }

    public static final class color {
        public static int vector_tint_color;
        public static int vector_tint_theme_color;

        private color() {
        }

        static {
            vector_tint_color = 2131099818;
            vector_tint_theme_color = 2131099819;
        }
    }

    public static final class id {
        public static int accessibility_custom_action_0;
        public static int accessibility_custom_action_1;
        public static int accessibility_custom_action_10;
        public static int accessibility_custom_action_11;
        public static int accessibility_custom_action_12;
        public static int accessibility_custom_action_13;
        public static int accessibility_custom_action_14;
        public static int accessibility_custom_action_15;
        public static int accessibility_custom_action_16;
        public static int accessibility_custom_action_17;
        public static int accessibility_custom_action_18;
        public static int accessibility_custom_action_19;
        public static int accessibility_custom_action_2;
        public static int accessibility_custom_action_20;
        public static int accessibility_custom_action_21;
        public static int accessibility_custom_action_22;
        public static int accessibility_custom_action_23;
        public static int accessibility_custom_action_24;
        public static int accessibility_custom_action_25;
        public static int accessibility_custom_action_26;
        public static int accessibility_custom_action_27;
        public static int accessibility_custom_action_28;
        public static int accessibility_custom_action_29;
        public static int accessibility_custom_action_3;
        public static int accessibility_custom_action_30;
        public static int accessibility_custom_action_31;
        public static int accessibility_custom_action_4;
        public static int accessibility_custom_action_5;
        public static int accessibility_custom_action_6;
        public static int accessibility_custom_action_7;
        public static int accessibility_custom_action_8;
        public static int accessibility_custom_action_9;
        public static int androidx_compose_ui_view_composition_context;
        public static int compose_view_saveable_id_tag;
        public static int consume_window_insets_tag;
        public static int hide_in_inspector_tag;
        public static int inspection_slot_table_set;
        public static int wrapped_composition_tag;

        private id() {
        }

        static {
            accessibility_custom_action_0 = 2131296265;
            accessibility_custom_action_1 = 2131296266;
            accessibility_custom_action_10 = 2131296267;
            accessibility_custom_action_11 = 2131296268;
            accessibility_custom_action_12 = 2131296269;
            accessibility_custom_action_13 = 2131296270;
            accessibility_custom_action_14 = 2131296271;
            accessibility_custom_action_15 = 2131296272;
            accessibility_custom_action_16 = 2131296273;
            accessibility_custom_action_17 = 2131296274;
            accessibility_custom_action_18 = 2131296275;
            accessibility_custom_action_19 = 2131296276;
            accessibility_custom_action_2 = 2131296277;
            accessibility_custom_action_20 = 2131296278;
            accessibility_custom_action_21 = 2131296279;
            accessibility_custom_action_22 = 2131296280;
            accessibility_custom_action_23 = 2131296281;
            accessibility_custom_action_24 = 2131296282;
            accessibility_custom_action_25 = 2131296283;
            accessibility_custom_action_26 = 2131296284;
            accessibility_custom_action_27 = 2131296285;
            accessibility_custom_action_28 = 2131296286;
            accessibility_custom_action_29 = 2131296287;
            accessibility_custom_action_3 = 2131296288;
            accessibility_custom_action_30 = 2131296289;
            accessibility_custom_action_31 = 2131296290;
            accessibility_custom_action_4 = 2131296291;
            accessibility_custom_action_5 = 2131296292;
            accessibility_custom_action_6 = 2131296293;
            accessibility_custom_action_7 = 2131296294;
            accessibility_custom_action_8 = 2131296295;
            accessibility_custom_action_9 = 2131296296;
            androidx_compose_ui_view_composition_context = 2131296330;
            compose_view_saveable_id_tag = 2131296373;
            consume_window_insets_tag = 2131296374;
            hide_in_inspector_tag = 2131296407;
            inspection_slot_table_set = 2131296423;
            wrapped_composition_tag = 2131296640;
        }
    }

    public static final class string {
        public static int close_drawer;
        public static int close_sheet;
        public static int default_error_message;
        public static int default_popup_window_title;
        public static int dropdown_menu;
        public static int in_progress;
        public static int indeterminate;
        public static int navigation_menu;
        public static int not_selected;
        public static int range_end;
        public static int range_start;
        public static int selected;
        public static int tab;
        public static int template_percent;

        private string() {
        }

        static {
            close_drawer = 2131755092;
            close_sheet = 2131755093;
            default_error_message = 2131755113;
            default_popup_window_title = 2131755114;
            dropdown_menu = 2131755116;
            in_progress = 2131755124;
            indeterminate = 2131755125;
            navigation_menu = 2131755230;
            not_selected = 2131755231;
            range_end = 2131755232;
            range_start = 2131755233;
            selected = 2131755247;
            tab = 2131755254;
            template_percent = 2131755255;
        }
    }

    public static final class style {
        public static int DialogWindowTheme;
        public static int FloatingDialogTheme;
        public static int FloatingDialogWindowTheme;

        private style() {
        }

        static {
            DialogWindowTheme = 2131820709;
            FloatingDialogTheme = 2131820712;
            FloatingDialogWindowTheme = 2131820713;
        }
    }
}
