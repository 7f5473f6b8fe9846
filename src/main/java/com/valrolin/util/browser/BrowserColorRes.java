/*
 * Table of public static final int constants, one per name. Names are listed in alphabetical
 * order, and values rise strictly in that same order, though not contiguously. Every field except
 * selected_overlay gets its value in its declaration; selected_overlay is a blank final that the
 * static initializer assigns. The class has no methods.
 */
package com.valrolin.util.browser;

/**
 * A field initialized with a literal in its declaration is a constant variable, so code reading it
 * embeds the number when that code is compiled; a value changed here reaches such code only after
 * it is rebuilt.
 */
public final class BrowserColorRes {
    /**
     * A _dark name is followed by its _light twin with the next value, here 2131099791 and
     * 2131099792. Most pairs below follow the same pattern, but the two text groups further down
     * do not, because their variants sit between dark and light.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099791;
    public static final int abc_background_cache_hint_selector_material_light = 2131099792;
    public static final int abc_btn_colored_borderless_text_material = 2131099793;
    public static final int abc_btn_colored_text_material = 2131099794;
    public static final int abc_color_highlight_material = 2131099795;
    public static final int abc_decor_view_status_guard = 2131099796;
    public static final int abc_decor_view_status_guard_light = 2131099797;
    public static final int abc_hint_foreground_material_dark = 2131099798;
    public static final int abc_hint_foreground_material_light = 2131099799;
    public static final int abc_primary_text_disable_only_material_dark = 2131099800;
    public static final int abc_primary_text_disable_only_material_light = 2131099801;
    public static final int abc_primary_text_material_dark = 2131099802;
    public static final int abc_primary_text_material_light = 2131099803;
    /**
     * The base name sorts before its suffixed forms, so abc_search_url_text and its three variants
     * take 2131099804 to 2131099807 in listed order.
     */
    public static final int abc_search_url_text = 2131099804;
    public static final int abc_search_url_text_normal = 2131099805;
    public static final int abc_search_url_text_pressed = 2131099806;
    public static final int abc_search_url_text_selected = 2131099807;
    public static final int abc_secondary_text_material_dark = 2131099808;
    public static final int abc_secondary_text_material_light = 2131099809;
    public static final int abc_tint_btn_checkable = 2131099810;
    public static final int abc_tint_default = 2131099811;
    public static final int abc_tint_edittext = 2131099812;
    public static final int abc_tint_seek_thumb = 2131099813;
    public static final int abc_tint_spinner = 2131099814;
    public static final int abc_tint_switch_track = 2131099815;
    public static final int accent_material_dark = 2131099816;
    public static final int accent_material_light = 2131099817;
    public static final int androidx_core_ripple_material_light = 2131099818;
    public static final int androidx_core_secondary_text_default_material_light = 2131099819;
    public static final int background_floating_material_dark = 2131099820;
    public static final int background_floating_material_light = 2131099821;
    public static final int background_material_dark = 2131099822;
    public static final int background_material_light = 2131099823;
    /**
     * The run breaks here: the entry above ends at 2131099823 and this one starts at 2131099825.
     * Adjacent entries therefore cannot be assumed to differ by one.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099825;
    public static final int bright_foreground_disabled_material_light = 2131099826;
    public static final int bright_foreground_inverse_material_dark = 2131099827;
    public static final int bright_foreground_inverse_material_light = 2131099828;
    public static final int bright_foreground_material_dark = 2131099829;
    public static final int bright_foreground_material_light = 2131099830;
    public static final int button_material_dark = 2131099838;
    public static final int button_material_light = 2131099839;
    /**
     * The eleven entries from here through the tint entry take consecutive values, 2131099871 to
     * 2131099881.
     */
    public static final int common_google_signin_btn_text_dark = 2131099871;
    public static final int common_google_signin_btn_text_dark_default = 2131099872;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099873;
    public static final int common_google_signin_btn_text_dark_focused = 2131099874;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099875;
    public static final int common_google_signin_btn_text_light = 2131099876;
    public static final int common_google_signin_btn_text_light_default = 2131099877;
    public static final int common_google_signin_btn_text_light_disabled = 2131099878;
    public static final int common_google_signin_btn_text_light_focused = 2131099879;
    public static final int common_google_signin_btn_text_light_pressed = 2131099880;
    public static final int common_google_signin_btn_tint = 2131099881;
    public static final int dim_foreground_disabled_material_dark = 2131099923;
    public static final int dim_foreground_disabled_material_light = 2131099924;
    public static final int dim_foreground_material_dark = 2131099925;
    public static final int dim_foreground_material_light = 2131099926;
    public static final int error_color_material_dark = 2131099927;
    public static final int error_color_material_light = 2131099928;
    public static final int foreground_material_dark = 2131099929;
    public static final int foreground_material_light = 2131099930;
    public static final int highlighted_text_material_dark = 2131099935;
    public static final int highlighted_text_material_light = 2131099936;
    /**
     * The material_ names sort as text, not as numbers. grey_300 comes before grey_50 because '3'
     * sorts before '5', and the values follow that order: 2131099950, then 2131099951.
     */
    public static final int material_blue_grey_800 = 2131099944;
    public static final int material_blue_grey_900 = 2131099945;
    public static final int material_blue_grey_950 = 2131099946;
    public static final int material_deep_teal_200 = 2131099947;
    public static final int material_deep_teal_500 = 2131099948;
    public static final int material_grey_100 = 2131099949;
    public static final int material_grey_300 = 2131099950;
    public static final int material_grey_50 = 2131099951;
    public static final int material_grey_600 = 2131099952;
    public static final int material_grey_800 = 2131099953;
    public static final int material_grey_850 = 2131099954;
    public static final int material_grey_900 = 2131099955;
    /**
     * Values jump from 2131099955 on the last grey entry to 2131100026 here.
     */
    public static final int notification_action_color_filter = 2131100026;
    public static final int notification_icon_bg_color = 2131100027;
    public static final int primary_dark_material_dark = 2131100035;
    public static final int primary_dark_material_light = 2131100036;
    public static final int primary_material_dark = 2131100037;
    public static final int primary_material_light = 2131100038;
    public static final int primary_text_default_material_dark = 2131100039;
    public static final int primary_text_default_material_light = 2131100040;
    public static final int primary_text_disabled_material_dark = 2131100041;
    public static final int primary_text_disabled_material_light = 2131100042;
    public static final int ripple_material_dark = 2131100043;
    public static final int ripple_material_light = 2131100044;
    public static final int secondary_text_default_material_dark = 2131100045;
    public static final int secondary_text_default_material_light = 2131100046;
    public static final int secondary_text_disabled_material_dark = 2131100047;
    public static final int secondary_text_disabled_material_light = 2131100048;
    /**
     * selected_overlay has no value in its declaration, so it is not a constant variable. Readers
     * fetch it from the class at run time, which first initializes the class, and it cannot be
     * used as a switch case label.
     */
    public static final int selected_overlay;
    public static final int switch_thumb_disabled_material_dark = 2131100057;
    public static final int switch_thumb_disabled_material_light = 2131100058;
    public static final int switch_thumb_material_dark = 2131100059;
    public static final int switch_thumb_material_light = 2131100060;
    public static final int switch_thumb_normal_material_dark = 2131100061;
    public static final int switch_thumb_normal_material_light = 2131100062;
    public static final int tooltip_background_dark = 2131100068;
    public static final int tooltip_background_light = 2131100069;

    static {
        // A blank static final must be assigned exactly once here; removing this line or adding a
        // second assignment is a compile error. The value 2131100049 still fits the name order,
        // between 2131100048 and 2131100057.
        selected_overlay = 2131100049;
    }
}
