package com.facebook;

import com.music.bass.equalizer.volume.booster.pro.R.layout;

/**
 * The names the code reaches the app's layouts and the notification icon id through; each equals
 * the app resource it stands for.
 */
public final class R {
    public static final class style {
        public static final int Base_Theme_AppCompat = layout.activity_eq;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = layout.popup_preset;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = layout.item_preset;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = layout.dialog_preset_save;
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = layout.dialog_preset_replace;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = layout.dialog_preset_edit;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = layout.activity_settings;
        public static final int Base_Theme_AppCompat_CompactMenu = layout.notification_eq;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = layout.widget_eq_4x1;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = layout.widget_eq_switch;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = layout.widget_eq_switch2;
    }

    public static final class id {
        public static final int icon = com.music.bass.equalizer.volume.booster.pro.R.id.icon;
    }
}
