/*
 * Maps names to integer identifiers for string resources, kept as static fields of a final class
 * that cannot be instantiated, so every value is reached through the class name.
 */
package com.bumptech.glide;

public final class R$string {
	/**
	 * Fields are static but not final, so Java does not inline them as compile-time constants and
	 * each use reads the current value at run time; the first 27 values run consecutively from
	 * 0x7f100000 to 0x7f10001A.
	 */
	public static int abc_action_bar_home_description = 0x7f100000;
	public static int abc_action_bar_up_description = 0x7f100001;
	public static int abc_action_menu_overflow_description = 0x7f100002;
	public static int abc_action_mode_done = 0x7f100003;
	public static int abc_activity_chooser_view_see_all = 0x7f100004;
	public static int abc_activitychooserview_choose_application = 0x7f100005;
	public static int abc_capital_off = 0x7f100006;
	public static int abc_capital_on = 0x7f100007;
	public static int abc_menu_alt_shortcut_label = 0x7f100008;
	public static int abc_menu_ctrl_shortcut_label = 0x7f100009;
	public static int abc_menu_delete_shortcut_label = 0x7f10000A;
	public static int abc_menu_enter_shortcut_label = 0x7f10000B;
	public static int abc_menu_function_shortcut_label = 0x7f10000C;
	public static int abc_menu_meta_shortcut_label = 0x7f10000D;
	public static int abc_menu_shift_shortcut_label = 0x7f10000E;
	public static int abc_menu_space_shortcut_label = 0x7f10000F;
	public static int abc_menu_sym_shortcut_label = 0x7f100010;
	public static int abc_prepend_shortcut_label = 0x7f100011;
	public static int abc_search_hint = 0x7f100012;
	public static int abc_searchview_description_clear = 0x7f100013;
	public static int abc_searchview_description_query = 0x7f100014;
	public static int abc_searchview_description_search = 0x7f100015;
	public static int abc_searchview_description_submit = 0x7f100016;
	public static int abc_searchview_description_voice = 0x7f100017;
	public static int abc_shareactionprovider_share_with = 0x7f100018;
	public static int abc_shareactionprovider_share_with_application = 0x7f100019;
	public static int abc_toolbar_collapse_description = 0x7f10001A;
	/**
	 * This value and the next break that consecutive run and are not adjacent to each other.
	 */
	public static int search_menu_title = 0x7f100152;
	public static int status_bar_notification_info_overflow = 0x7f100169;

	/**
	 * The private constructor, together with the final class, blocks instantiation and
	 * subclassing.
	 */
	private R$string() {}
}
