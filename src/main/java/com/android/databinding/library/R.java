package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {
                2130903343, 2130903344, 2130903345, 2130903346, 2130903347,
                2130903348
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095,
                16844143, 16844144, 2130903341, 2130903349, 2130903350, 2130903351, 2130904036
        };

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689775;
        public static final int TextAppearance_Compat_Notification_Info = 2131689776;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689777;
        public static final int TextAppearance_Compat_Notification_Time = 2131689778;
        public static final int TextAppearance_Compat_Notification_Title = 2131689779;
        public static final int Widget_Compat_NotificationActionContainer = 2131689945;
        public static final int Widget_Compat_NotificationActionText = 2131689946;

        private style() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131624049;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427590;
        public static final int notification_action_tombstone = 2131427591;
        public static final int notification_template_custom_big = 2131427592;
        public static final int notification_template_icon_group = 2131427593;
        public static final int notification_template_part_chronometer = 2131427594;
        public static final int notification_template_part_time = 2131427595;

        private layout() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296270;

        private integer() {
        }
    }

    public static final class id {
        public static final int action_container = 2131230764;
        public static final int action_divider = 2131230766;
        public static final int action_image = 2131230767;
        public static final int action_text = 2131230773;
        public static final int actions = 2131230774;
        public static final int async = 2131230841;
        public static final int blocking = 2131230876;
        public static final int chronometer = 2131230939;
        public static final int dataBinding = 2131231011;
        public static final int forever = 2131231135;
        public static final int icon = 2131231205;
        public static final int icon_group = 2131231206;
        public static final int info = 2131231250;
        public static final int italic = 2131231270;
        public static final int line1 = 2131231362;
        public static final int line3 = 2131231370;
        public static final int normal = 2131231489;
        public static final int notification_background = 2131231503;
        public static final int notification_main_column = 2131231504;
        public static final int notification_main_column_container = 2131231505;
        public static final int right_icon = 2131231686;
        public static final int right_side = 2131231689;
        public static final int text = 2131231915;
        public static final int text2 = 2131231916;
        public static final int time = 2131231930;
        public static final int title = 2131231939;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165625;
        public static final int notification_bg = 2131165626;
        public static final int notification_bg_low = 2131165627;
        public static final int notification_bg_low_normal = 2131165628;
        public static final int notification_bg_low_pressed = 2131165629;
        public static final int notification_bg_normal = 2131165630;
        public static final int notification_bg_normal_pressed = 2131165631;
        public static final int notification_icon_background = 2131165632;
        public static final int notification_template_icon_bg = 2131165633;
        public static final int notification_template_icon_low_bg = 2131165634;
        public static final int notification_tile_bg = 2131165635;
        public static final int notify_panel_notification_icon_bg = 2131165636;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099741;
        public static final int compat_button_inset_vertical_material = 2131099742;
        public static final int compat_button_padding_horizontal_material = 2131099743;
        public static final int compat_button_padding_vertical_material = 2131099744;
        public static final int compat_control_corner_material = 2131099745;
        public static final int notification_action_icon_size = 2131100638;
        public static final int notification_action_text_size = 2131100639;
        public static final int notification_big_circle_margin = 2131100640;
        public static final int notification_content_margin_start = 2131100641;
        public static final int notification_large_icon_height = 2131100642;
        public static final int notification_large_icon_width = 2131100643;
        public static final int notification_main_column_padding_top = 2131100644;
        public static final int notification_media_narrow_margin = 2131100645;
        public static final int notification_right_icon_size = 2131100646;
        public static final int notification_right_side_padding_top = 2131100647;
        public static final int notification_small_icon_background_padding = 2131100648;
        public static final int notification_small_icon_size_as_large = 2131100649;
        public static final int notification_subtext_size = 2131100650;
        public static final int notification_top_pad = 2131100651;
        public static final int notification_top_pad_large_text = 2131100652;

        private dimen() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034882;
        public static final int notification_icon_bg_color = 2131034883;
        public static final int ripple_material_light = 2131034914;
        public static final int secondary_text_default_material_light = 2131034918;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class attr {
        public static final int font = 2130903341;
        public static final int fontProviderAuthority = 2130903343;
        public static final int fontProviderCerts = 2130903344;
        public static final int fontProviderFetchStrategy = 2130903345;
        public static final int fontProviderFetchTimeout = 2130903346;
        public static final int fontProviderPackage = 2130903347;
        public static final int fontProviderQuery = 2130903348;
        public static final int fontStyle = 2130903349;
        public static final int fontWeight = 2130903351;

        private attr() {
        }
    }
}
