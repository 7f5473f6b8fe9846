/*
 * Holds string resource ids as int constants. Each value is a fixed literal, not read from the
 * build, so it must stay in step with the id given to the matching resource. Otherwise a lookup by
 * that id finds a different string or none.
 */
package com.valrolin.cmp;

/**
 * Referenced from R.string of SDK
 */

public final class ResourceStrings
{
	/**
	 * The abc_ ids run one after another, from 2131755010 to 2131755036, with one id per constant
	 * in declaration order.
	 */
	public static final int abc_action_bar_home_description = 2131755010;
	public static final int abc_action_bar_up_description = 2131755011;
	public static final int abc_action_menu_overflow_description = 2131755012;
	public static final int abc_action_mode_done = 2131755013;
	public static final int abc_activity_chooser_view_see_all = 2131755014;
	public static final int abc_activitychooserview_choose_application = 2131755015;
	public static final int abc_capital_off = 2131755016;
	public static final int abc_capital_on = 2131755017;
	public static final int abc_menu_alt_shortcut_label = 2131755018;
	public static final int abc_menu_ctrl_shortcut_label = 2131755019;
	public static final int abc_menu_delete_shortcut_label = 2131755020;
	public static final int abc_menu_enter_shortcut_label = 2131755021;
	public static final int abc_menu_function_shortcut_label = 2131755022;
	public static final int abc_menu_meta_shortcut_label = 2131755023;
	public static final int abc_menu_shift_shortcut_label = 2131755024;
	public static final int abc_menu_space_shortcut_label = 2131755025;
	public static final int abc_menu_sym_shortcut_label = 2131755026;
	public static final int abc_prepend_shortcut_label = 2131755027;
	public static final int abc_search_hint = 2131755028;
	public static final int abc_searchview_description_clear = 2131755029;
	public static final int abc_searchview_description_query = 2131755030;
	public static final int abc_searchview_description_search = 2131755031;
	public static final int abc_searchview_description_submit = 2131755032;
	public static final int abc_searchview_description_voice = 2131755033;
	public static final int abc_shareactionprovider_share_with = 2131755034;
	public static final int abc_shareactionprovider_share_with_application = 2131755035;
	public static final int abc_toolbar_collapse_description = 2131755036;
	/**
	 * The common_ ids also run without gaps, from 2131755070 through 2131755087. This leaves 33
	 * values, 2131755037 to 2131755069, that are not declared here.
	 */
	public static final int common_google_play_services_enable_button = 2131755070;
	public static final int common_google_play_services_enable_text = 2131755071;
	public static final int common_google_play_services_enable_title = 2131755072;
	public static final int common_google_play_services_install_button = 2131755073;
	public static final int common_google_play_services_install_text = 2131755074;
	public static final int common_google_play_services_install_title = 2131755075;
	public static final int common_google_play_services_notification_channel_name = 2131755076;
	public static final int common_google_play_services_notification_ticker = 2131755077;
	public static final int common_google_play_services_unknown_issue = 2131755078;
	public static final int common_google_play_services_unsupported_text = 2131755079;
	public static final int common_google_play_services_update_button = 2131755080;
	public static final int common_google_play_services_update_text = 2131755081;
	public static final int common_google_play_services_update_title = 2131755082;
	public static final int common_google_play_services_updating_text = 2131755083;
	public static final int common_google_play_services_wear_update_text = 2131755084;
	public static final int common_open_on_phone = 2131755085;
	public static final int common_signin_button_text = 2131755086;
	public static final int common_signin_button_text_long = 2131755087;
	/**
	 * The gdpr_ group is four consecutive ids, 2131755124 to 2131755127. The third of them is
	 * assigned in the static block.
	 */
	public static final int gdpr_aggree_button = 2131755124;
	public static final int gdpr_consent_desc = 2131755125;
	/**
	 * This is a blank final set only in the static block, so it is not a constant expression.
	 * Other classes read it at run time instead of inlining it, and it cannot be a switch case
	 * label.
	 */
	public static final int gdpr_consent_title;
	public static final int gdpr_disagree_button = 2131755127;
	public static final int search_menu_title = 2131755230;

	public static final int status_bar_notification_info_overflow = 2131755257;

	/**
	 * Runs once when the class is initialised, before any read of gdpr_consent_title can see it.
	 */
	static
	{
		gdpr_consent_title = 2131755126;
	}
}
