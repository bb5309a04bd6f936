/*
 * Gives each of 273 color names its own int identifier in a public static field read directly from
 * the class. Every value shares the upper 16 bits 0x7f05, so none can equal a value from R$anim
 * (0x7f01) or R$attr (0x7f03). Fields follow ASCII name order, and values rise strictly with it,
 * mostly in steps of 1 with a few wider jumps, so each name maps to a distinct number.
 */
package com.lormevio.qygf;

public final class R$color {
  /**
   * background (0x7f05001d) and black (0x7f050022) are five apart, so the class does not hold
   * every number in its range.
   */
  public static int background = 0x7f05001d;

  /**
   * As with every field here it is static but not final: callers read its current value at run
   * time rather than a fixed constant, any assignment changes it for every later reader, and it
   * cannot label a switch case.
   */
  public static int black = 0x7f050022;

  /**
   * colorAccent precedes color_00d175 because capital A (0x41) is below underscore (0x5f) in
   * ASCII. From here each field is exactly 1 above the one before, through
   * com_ycuwq_datepicker_selectedTextColor at 0x7f0500d7, so 167 fields take the 167 values 0x31
   * to 0xd7.
   */
  public static int colorAccent = 0x7f050031;

  public static int color_00d175 = 0x7f050032;

  public static int color_00e262 = 0x7f050033;

  public static int color_00f84b = 0x7f050034;

  public static int color_030303 = 0x7f050035;

  public static int color_05ffffff = 0x7f050036;

  public static int color_090909 = 0x7f050037;

  public static int color_0db5ba = 0x7f050038;

  /**
   * Names after color_ compare as text, character by character, not as numbers: color_10000000
   * (0x7f050039) lies between color_0db5ba (0x7f050038) and color_10707070 (0x7f05003a), although
   * it has more digits than color_0db5ba.
   */
  public static int color_10000000 = 0x7f050039;

  public static int color_10707070 = 0x7f05003a;

  public static int color_10b77dff = 0x7f05003b;

  public static int color_10d2aeff = 0x7f05003c;

  /**
   * color_11b6bb (0x7f05003d) and color_4511b6bb (0x7f050055) share characters in their names but
   * are unrelated fields whose values are 24 apart.
   */
  public static int color_11b6bb = 0x7f05003d;

  public static int color_1473ef = 0x7f05003e;

  public static int color_15a767 = 0x7f05003f;

  public static int color_17e8fb = 0x7f050040;

  public static int color_1a09070f = 0x7f050041;

  public static int color_1d1d1d = 0x7f050042;

  public static int color_1dbe33 = 0x7f050043;

  public static int color_1de5eb = 0x7f050044;

  public static int color_208e8e8e = 0x7f050045;

  public static int color_222222 = 0x7f050046;

  public static int color_25727272 = 0x7f050047;

  public static int color_25e9e9e9 = 0x7f050048;

  public static int color_276714cc = 0x7f050049;

  public static int color_286ff8 = 0x7f05004a;

  public static int color_292929 = 0x7f05004b;

  public static int color_2b69f5 = 0x7f05004c;

  public static int color_2c254c = 0x7f05004d;

  public static int color_333333 = 0x7f05004e;

  public static int color_343434 = 0x7f05004f;

  public static int color_3e77f6 = 0x7f050050;

  public static int color_3f7ef8 = 0x7f050051;

  public static int color_404040 = 0x7f050052;

  public static int color_40f3f2f2 = 0x7f050053;

  public static int color_444444 = 0x7f050054;

  public static int color_4511b6bb = 0x7f050055;

  public static int color_474747 = 0x7f050056;

  public static int color_4daaaaaa = 0x7f050057;

  public static int color_50ffffff = 0x7f050058;

  public static int color_52aaaaaa = 0x7f050059;

  public static int color_545454 = 0x7f05005a;

  public static int color_5d5d5d = 0x7f05005b;

  public static int color_606060 = 0x7f05005c;

  public static int color_616161 = 0x7f05005d;

  public static int color_626566 = 0x7f05005e;

  public static int color_6517cd = 0x7f05005f;

  public static int color_656565 = 0x7f050060;

  public static int color_6615cd = 0x7f050061;

  public static int color_66286ff8 = 0x7f050062;

  public static int color_666666 = 0x7f050063;

  public static int color_666714cc = 0x7f050064;

  public static int color_6714cc = 0x7f050065;

  public static int color_68e5bc = 0x7f050066;

  public static int color_6b2d00 = 0x7f050067;

  public static int color_6be17b = 0x7f050068;

  public static int color_707070 = 0x7f050069;

  public static int color_70ffffff = 0x7f05006a;

  public static int color_727272 = 0x7f05006b;

  public static int color_73000000 = 0x7f05006c;

  public static int color_737373 = 0x7f05006d;

  public static int color_74848484 = 0x7f05006e;

  public static int color_75000000 = 0x7f05006f;

  public static int color_7536bf = 0x7f050070;

  public static int color_7a000000 = 0x7f050071;

  public static int color_7d7d7d = 0x7f050072;

  public static int color_7e7e7e = 0x7f050073;

  public static int color_80ffffff = 0x7f050074;

  public static int color_818181 = 0x7f050075;

  public static int color_827f85 = 0x7f050076;

  public static int color_848484 = 0x7f050077;

  public static int color_84ffffff = 0x7f050078;

  public static int color_85e4e4e4 = 0x7f050079;

  public static int color_876100 = 0x7f05007a;

  public static int color_893e77f6 = 0x7f05007b;

  public static int color_89ffbb00 = 0x7f05007c;

  public static int color_8b5aff = 0x7f05007d;

  public static int color_8b8a8a = 0x7f05007e;

  public static int color_8e8e8e = 0x7f05007f;

  public static int color_9136ff = 0x7f050080;

  public static int color_919191 = 0x7f050081;

  public static int color_959595 = 0x7f050082;

  public static int color_9870f8 = 0x7f050083;

  public static int color_999999 = 0x7f050084;

  public static int color_9c9da1 = 0x7f050085;

  public static int color_9e9e9e = 0x7f050086;

  public static int color_a40000 = 0x7f050087;

  public static int color_a4a4a4 = 0x7f050088;

  public static int color_a73dff = 0x7f050089;

  public static int color_aaaaaa = 0x7f05008a;

  public static int color_aaaeaeae = 0x7f05008b;

  public static int color_ababab = 0x7f05008c;

  public static int color_abacaf = 0x7f05008d;

  public static int color_ac40ff = 0x7f05008e;

  public static int color_acacac = 0x7f05008f;

  public static int color_ad41ff = 0x7f050090;

  public static int color_b14bff = 0x7f050091;

  public static int color_b3a73dff = 0x7f050092;

  public static int color_b4b4b4 = 0x7f050093;

  public static int color_b77dff = 0x7f050094;

  public static int color_b996e2 = 0x7f050095;

  public static int color_bb51d5 = 0x7f050096;

  public static int color_bbbbbb = 0x7f050097;

  public static int color_bdbdbd = 0x7f050098;

  public static int color_bfa27ef8 = 0x7f050099;

  public static int color_c2c2c2 = 0x7f05009a;

  public static int color_c6c6c6 = 0x7f05009b;

  public static int color_cbcbcb = 0x7f05009c;

  public static int color_cccccc = 0x7f05009d;

  public static int color_ccffffff = 0x7f05009e;

  public static int color_d1d1d1 = 0x7f05009f;

  public static int color_d2aeff = 0x7f0500a0;

  public static int color_d61b0a = 0x7f0500a1;

  public static int color_d9d9d9 = 0x7f0500a2;

  public static int color_dedede = 0x7f0500a3;

  public static int color_dfc5ff = 0x7f0500a4;

  public static int color_e1e1e1 = 0x7f0500a5;

  public static int color_e20303 = 0x7f0500a6;

  public static int color_e2e2e2 = 0x7f0500a7;

  public static int color_e41d09 = 0x7f0500a8;

  public static int color_e4e4e4 = 0x7f0500a9;

  public static int color_e50000 = 0x7f0500aa;

  public static int color_e6e6e6 = 0x7f0500ab;

  public static int color_e6fbf9 = 0x7f0500ac;

  public static int color_e6ffffff = 0x7f0500ad;

  public static int color_e9d7ff = 0x7f0500ae;

  public static int color_e9e9e9 = 0x7f0500af;

  public static int color_ea3bf4 = 0x7f0500b0;

  public static int color_ea41b9 = 0x7f0500b1;

  public static int color_ec2020 = 0x7f0500b2;

  public static int color_ecebeb = 0x7f0500b3;

  public static int color_ececec = 0x7f0500b4;

  public static int color_ee2323 = 0x7f0500b5;

  public static int color_eeeeee = 0x7f0500b6;

  public static int color_ef9014 = 0x7f0500b7;

  /**
   * color_efefef (0x7f0500b8) precedes color_efffff (0x7f0500b9) because their names first differ
   * at the third character after color_, where e (0x65) is below f (0x66).
   */
  public static int color_efefef = 0x7f0500b8;

  public static int color_efffff = 0x7f0500b9;

  public static int color_f0e3ff = 0x7f0500ba;

  public static int color_f0e4ff = 0x7f0500bb;

  public static int color_f1f1f1 = 0x7f0500bc;

  public static int color_f2f2f2 = 0x7f0500bd;

  public static int color_f3f2f2 = 0x7f0500be;

  public static int color_f3f3f3 = 0x7f0500bf;

  /**
   * color_f3f3f3 and color_f3f3f4 differ only in their last character and get adjacent values,
   * 0x7f0500bf and 0x7f0500c0.
   */
  public static int color_f3f3f4 = 0x7f0500c0;

  public static int color_f4f4f4 = 0x7f0500c1;

  public static int color_f5f5f5 = 0x7f0500c2;

  public static int color_f63e3e = 0x7f0500c3;

  public static int color_f6efff = 0x7f0500c4;

  public static int color_f6f5f5 = 0x7f0500c5;

  public static int color_f6f6f6 = 0x7f0500c6;

  public static int color_f8f8f8 = 0x7f0500c7;

  public static int color_f9f9f9 = 0x7f0500c8;

  public static int color_fafafa = 0x7f0500c9;

  public static int color_fbf8ff = 0x7f0500ca;

  public static int color_fbfbfb = 0x7f0500cb;

  public static int color_fc0000 = 0x7f0500cc;

  public static int color_fe8831 = 0x7f0500cd;

  public static int color_ff0000 = 0x7f0500ce;

  public static int color_ff82ea = 0x7f0500cf;

  public static int color_ff8a5f = 0x7f0500d0;

  public static int color_ffad5c = 0x7f0500d1;

  public static int color_ffbb00 = 0x7f0500d2;

  public static int color_ffc400 = 0x7f0500d3;

  public static int color_ffe3c7 = 0x7f0500d4;

  public static int color_fff7e1 = 0x7f0500d5;

  /**
   * com_ycuwq_datepicker_divider follows every color_ field because com sorts after col (m after
   * l). It still takes the next value, 0x7f0500d6, in the unbroken run.
   */
  public static int com_ycuwq_datepicker_divider = 0x7f0500d6;

  public static int com_ycuwq_datepicker_selectedTextColor = 0x7f0500d7;

  /**
   * ps_color_00f84 jumps to 0x7f050384, 0x2ad (685) above the previous field at 0x7f0500d7. That
   * is the widest gap in the class, and no field here takes a number in between.
   */
  public static int ps_color_00f84 = 0x7f050384;

  /**
   * purple_200 at 0x7f0503af is 43 (0x2b) above ps_color_00f84. purple_200, purple_500, purple_700
   * and red then run from 0x7f0503af to 0x7f0503b2 in steps of 1.
   */
  public static int purple_200 = 0x7f0503af;

  public static int purple_500 = 0x7f0503b0;

  public static int purple_700 = 0x7f0503b1;

  public static int red = 0x7f0503b2;

  /**
   * selector_enable_status_txt sits 7 above red (0x7f0503b2 to 0x7f0503b9), and the five selector_
   * fields then fill 0x7f0503b9 to 0x7f0503bd.
   */
  public static int selector_enable_status_txt = 0x7f0503b9;

  public static int selector_goods_option_normal_txt = 0x7f0503ba;

  public static int selector_goods_option_sold_out_txt = 0x7f0503bb;

  public static int selector_login_get_code_txt = 0x7f0503bc;

  public static int selector_phone_pool_text = 0x7f0503bd;

  /**
   * teal_200 at 0x7f0503c4 is another step of 7. From teal_700 (0x7f0503c5) through
   * theme_upload_progress_color (0x7f05041e), all 90 fields climb by exactly 1.
   */
  public static int teal_200 = 0x7f0503c4;

  public static int teal_700 = 0x7f0503c5;

  public static int theme_auth_list_title_bg_color = 0x7f0503c6;

  public static int theme_auth_manager_bottom_bt_solid_color = 0x7f0503c7;

  public static int theme_auth_manager_bottom_bt_stroke_color = 0x7f0503c8;

  public static int theme_auth_manager_bottom_bt_txt_color = 0x7f0503c9;

  public static int theme_card_bg = 0x7f0503ca;

  public static int theme_card_selected_stroke_color = 0x7f0503cb;

  public static int theme_code_border_focus_color = 0x7f0503cc;

  public static int theme_dialog_et_stroke_color = 0x7f0503cd;

  /**
   * theme_dialog_gradient_bg_center_color (0x7f0503ce) sorts one below
   * theme_dialog_gradient_bg_start_color (0x7f0503cf) because c comes before s.
   */
  public static int theme_dialog_gradient_bg_center_color = 0x7f0503ce;

  public static int theme_dialog_gradient_bg_start_color = 0x7f0503cf;

  public static int theme_display_model_stroke_color = 0x7f0503d0;

  public static int theme_download_progress_gradient_bg_end_color = 0x7f0503d1;

  public static int theme_download_progress_gradient_bg_start_color = 0x7f0503d2;

  public static int theme_download_status_color = 0x7f0503d3;

  public static int theme_first_order_item_stroke_color = 0x7f0503d4;

  public static int theme_first_order_top_gradient_bg_start_color = 0x7f0503d5;

  public static int theme_game_category_selected_shape_color = 0x7f0503d6;

  public static int theme_game_mine_cp_install_stroke_color = 0x7f0503d7;

  public static int theme_game_recommend_tab_txt_color = 0x7f0503d8;

  public static int theme_game_search_hot_gradient_bg_start_color = 0x7f0503d9;

  public static int theme_game_search_top_gradient_bg_end_color = 0x7f0503da;

  public static int theme_game_search_top_gradient_bg_start_color = 0x7f0503db;

  public static int theme_game_server_list_new_bg = 0x7f0503dc;

  /**
   * In each end/start gradient pair in this class, the _end_color field sorts and numbers one
   * below its _start_color partner, as e comes before s: theme_gradient_bg_end_color is 0x7f0503dd
   * and theme_gradient_bg_start_color is 0x7f0503de.
   */
  public static int theme_gradient_bg_end_color = 0x7f0503dd;

  public static int theme_gradient_bg_start_color = 0x7f0503de;

  public static int theme_link_high_light_txt_color = 0x7f0503df;

  public static int theme_login_code_bg_enable = 0x7f0503e0;

  public static int theme_login_confirm_enable_gradient_bg_end_color = 0x7f0503e1;

  public static int theme_login_confirm_enable_gradient_bg_start_color = 0x7f0503e2;

  /**
   * theme_login_confirm_un_enable_bg_color (0x7f0503e3) sorts after both enable gradient fields
   * because u is above e where the names first differ.
   */
  public static int theme_login_confirm_un_enable_bg_color = 0x7f0503e3;

  public static int theme_login_get_code_enable_txt_color = 0x7f0503e4;

  public static int theme_login_iv_tint_color = 0x7f0503e5;

  public static int theme_login_one_key_switch_txt_color = 0x7f0503e6;

  public static int theme_login_phone_gradient_bg_end_color = 0x7f0503e7;

  public static int theme_login_phone_gradient_bg_start_color = 0x7f0503e8;

  public static int theme_login_phone_txt_color = 0x7f0503e9;

  /**
   * theme_login_phone_txt_color (0x7f0503e9) precedes theme_login_phone_txt_hint_color
   * (0x7f0503ea) since c sorts before h.
   */
  public static int theme_login_phone_txt_hint_color = 0x7f0503ea;

  public static int theme_login_pwd_bg_un_enable = 0x7f0503eb;

  public static int theme_login_pwd_hint_txt_color = 0x7f0503ec;

  public static int theme_login_switch_txt_color = 0x7f0503ed;

  public static int theme_login_tab_select_txt_color = 0x7f0503ee;

  public static int theme_login_verify_code_enable_txt_color = 0x7f0503ef;

  public static int theme_main_bg_color = 0x7f0503f0;

  public static int theme_main_txt_color = 0x7f0503f1;

  public static int theme_mine_modify_msg_tip_txt_color = 0x7f0503f2;

  public static int theme_msg_center_tab_selected_bg = 0x7f0503f3;

  public static int theme_msg_center_tab_selected_txt_color = 0x7f0503f4;

  public static int theme_num_modify_bg_color = 0x7f0503f5;

  public static int theme_one_key_login_txt_color = 0x7f0503f6;

  public static int theme_phone_goods_bg_color = 0x7f0503f7;

  public static int theme_phone_goods_desc_bg_color = 0x7f0503f8;

  public static int theme_phone_goods_desc_txt_color = 0x7f0503f9;

  public static int theme_phone_goods_first_order_tag_gradient_bg_end_color = 0x7f0503fa;

  public static int theme_phone_goods_first_order_tag_gradient_bg_start_color = 0x7f0503fb;

  public static int theme_phone_goods_price_txt_color = 0x7f0503fc;

  public static int theme_phone_goods_selected_stroke_color = 0x7f0503fd;

  public static int theme_phone_goods_stock_bg_color = 0x7f0503fe;

  public static int theme_phone_goods_title_back_tint_color = 0x7f0503ff;

  public static int theme_phone_goods_title_txt_color = 0x7f050400;

  public static int theme_phone_goods_un_selected_stroke_color = 0x7f050401;

  public static int theme_refresh_color = 0x7f050402;

  public static int theme_second_gradient_bg_end_color = 0x7f050403;

  public static int theme_second_gradient_bg_start_color = 0x7f050404;

  public static int theme_selected_txt_color = 0x7f050405;

  public static int theme_setting_logoff_txt_color = 0x7f050406;

  public static int theme_setting_toggle_color = 0x7f050407;

  public static int theme_sign_in_item_card_bg_end_color = 0x7f050408;

  public static int theme_sign_in_item_card_bg_start_color = 0x7f050409;

  public static int theme_sign_in_item_card_border_txt_color = 0x7f05040a;

  /**
   * The four theme_sign_in_item_card fields take 0x7f050408 to 0x7f05040b in name order: bg_end,
   * bg_start, border_txt, then done_mask. bg sorts before border since g is below o.
   */
  public static int theme_sign_in_item_card_done_mask_bg_color = 0x7f05040b;

  public static int theme_sign_in_middle_bg_gradient_end_color = 0x7f05040c;

  public static int theme_sign_in_middle_bg_gradient_start_color = 0x7f05040d;

  public static int theme_sign_in_middle_bg_stroke_color = 0x7f05040e;

  public static int theme_sign_in_node_border_color = 0x7f05040f;

  public static int theme_sign_in_node_gradient_end_color = 0x7f050410;

  public static int theme_sign_in_node_gradient_start_color = 0x7f050411;

  public static int theme_sign_in_node_reached_line_color = 0x7f050412;

  public static int theme_sign_in_node_top_txt_color = 0x7f050413;

  public static int theme_sign_in_node_txt_color = 0x7f050414;

  public static int theme_sign_in_time_bg_color = 0x7f050415;

  public static int theme_sign_in_time_title_txt_color = 0x7f050416;

  public static int theme_tools_mall_goods_tag_bg = 0x7f050417;

  public static int theme_tools_mall_option_bg = 0x7f050418;

  public static int theme_tools_mall_option_modify_bg = 0x7f050419;

  /**
   * theme_top_gradient fields sort after theme_tools_mall ones because too precedes top, and
   * before theme_txt_color ones because o precedes x.
   */
  public static int theme_top_gradient_bg_end_color = 0x7f05041a;

  public static int theme_top_gradient_bg_start_color = 0x7f05041b;

  public static int theme_txt_color_in_gradient_bg = 0x7f05041c;

  public static int theme_txt_color_in_second_gradient_bg = 0x7f05041d;

  public static int theme_upload_progress_color = 0x7f05041e;

  /**
   * transparent at 0x7f050422 is 4 above theme_upload_progress_color at 0x7f05041e, so 0x7f05041f
   * to 0x7f050421 belong to no field here.
   */
  public static int transparent = 0x7f050422;

  /**
   * transparent_half follows transparent, since a name sorts after any name that is its prefix,
   * and takes the next value, 0x7f050423.
   */
  public static int transparent_half = 0x7f050423;

  /**
   * white is last by name and holds the highest value in the class, 0x7f050424.
   */
  public static int white = 0x7f050424;

  /**
   * The private constructor keeps the class from being instantiated outside it; callers use only
   * the static fields.
   */
  private R$color() {}
}
