/*
 * Maps each layout resource name to the int ID under which the packaged Android resource table
 * stores that layout, so code can pass a name such as activity_home to APIs that take a layout ID.
 * The class has only public static int fields and a private constructor, with no methods, logic or
 * instance state. The fields are not final, so each use reads the field at runtime rather than a
 * value inlined at compile time. A value is only correct while it matches the resource table built
 * with it, so any change here has to agree with that table.
 */
package com.lormevio.qygf;

/**
 * Final and never instantiated, so callers reach the IDs only through the class name. For example,
 * R$layout.activity_home evaluates to 0x7f0b0030 unless some code has assigned a new value to that
 * field.
 */
public final class R$layout {
  /**
   * IDs follow Android's 0xPPTTEEEE form. 0x7f is the app package byte, 0x0b is the type byte
   * shared by every field in this class, and the low 16 bits are the entry index, so 0x7f0b001c is
   * layout entry 0x001c, which is 28.
   */
  public static int activity_account_switch = 0x7f0b001c;

  /**
   * These fields are not final, so they are not compile-time constants. They cannot be used as
   * case labels in a switch, and code that branches on a layout ID has to compare with == in if
   * statements instead.
   */
  public static int activity_ad = 0x7f0b001d;

  /**
   * Within each prefix group the names here run alphabetically, and the IDs rise with them one
   * step at a time. activity_basic_play is 0x7f0b001e, exactly two above activity_account_switch
   * at 0x7f0b001c. That ordering is only a property of the values shown and gives callers no rule
   * to compute IDs from.
   */
  public static int activity_basic_play = 0x7f0b001e;

  public static int activity_basic_setting = 0x7f0b001f;

  /**
   * Each field is a single static slot shared by the whole process. An assignment to it from
   * anywhere replaces the value every later reader gets, and nothing in this class ever writes to
   * these fields after initialisation.
   */
  public static int activity_basic_title = 0x7f0b0020;

  public static int activity_basic_vip_level = 0x7f0b0021;

  /**
   * With the top byte at 0x7f, every value stays positive as a Java int. The largest here,
   * 0x7f0b01ca, is below Integer.MAX_VALUE (0x7fffffff), so sign and overflow never come into play
   * when these IDs are compared or stored.
   */
  public static int activity_basic_web = 0x7f0b0022;

  /**
   * None of these values is 0, the value Android uses for "no resource" (Resources.ID_NULL). An
   * int field left at 0 elsewhere can therefore never be mistaken for one of these layouts.
   */
  public static int activity_certification = 0x7f0b0023;

  public static int activity_cloud_space = 0x7f0b0024;

  public static int activity_dicvoer_article_detail = 0x7f0b0025;

  public static int activity_discover_test = 0x7f0b0026;

  public static int activity_file_upload_for_cloud_space = 0x7f0b0027;

  public static int activity_file_upload_status = 0x7f0b0028;

  public static int activity_game_detail = 0x7f0b0029;

  public static int activity_game_mine = 0x7f0b002a;

  public static int activity_game_more = 0x7f0b002b;

  public static int activity_game_search = 0x7f0b002c;

  public static int activity_game_web = 0x7f0b002d;

  public static int activity_game_web_mine = 0x7f0b002e;

  public static int activity_game_welfare = 0x7f0b002f;

  /**
   * Passing this field to Activity.setContentView or LayoutInflater.inflate hands them 0x7f0b0030.
   * Passing an int that the resource table does not contain makes the lookup throw
   * Resources.NotFoundException instead.
   */
  public static int activity_home = 0x7f0b0030;

  public static int activity_login_forget_pwd = 0x7f0b0031;

  public static int activity_login_one_key = 0x7f0b0032;

  public static int activity_login_phone = 0x7f0b0033;

  public static int activity_login_pwd = 0x7f0b0034;

  public static int activity_login_reset_pwd = 0x7f0b0035;

  public static int activity_login_set_password = 0x7f0b0036;

  public static int activity_login_verify_code = 0x7f0b0037;

  public static int activity_main = 0x7f0b0038;

  public static int activity_mine_modify_msg = 0x7f0b0039;

  public static int activity_mine_msg_center = 0x7f0b003a;

  public static int activity_mine_msg_center_detail = 0x7f0b003b;

  public static int activity_mine_service = 0x7f0b003c;

  public static int activity_mine_setting = 0x7f0b003d;

  public static int activity_operation = 0x7f0b003e;

  public static int activity_permission = 0x7f0b003f;

  public static int activity_phone_authorize = 0x7f0b0040;

  public static int activity_phone_authorize_pwd = 0x7f0b0041;

  public static int activity_phone_batch_app_operation = 0x7f0b0042;

  public static int activity_phone_cache_clear = 0x7f0b0043;

  public static int activity_phone_cdk = 0x7f0b0044;

  public static int activity_phone_cdk_record = 0x7f0b0045;

  public static int activity_phone_change = 0x7f0b0046;

  public static int activity_phone_command = 0x7f0b0047;

  public static int activity_phone_config = 0x7f0b0048;

  public static int activity_phone_file_upload = 0x7f0b0049;

  public static int activity_phone_goods = 0x7f0b004a;

  public static int activity_phone_goods_new = 0x7f0b004b;

  public static int activity_phone_group_add_phone = 0x7f0b004c;

  public static int activity_phone_group_control = 0x7f0b004d;

  public static int activity_phone_group_detail = 0x7f0b004e;

  public static int activity_phone_group_manager = 0x7f0b004f;

  public static int activity_phone_group_move = 0x7f0b0050;

  public static int activity_phone_manager = 0x7f0b0051;

  public static int activity_phone_manager_for_file = 0x7f0b0052;

  public static int activity_phone_multi_select = 0x7f0b0053;

  public static int activity_phone_net_check = 0x7f0b0054;

  public static int activity_phone_order_confirm = 0x7f0b0055;

  public static int activity_phone_order_detail = 0x7f0b0056;

  public static int activity_phone_order_first = 0x7f0b0057;

  public static int activity_phone_order_list = 0x7f0b0058;

  public static int activity_phone_order_pay = 0x7f0b0059;

  public static int activity_phone_order_pay_success = 0x7f0b005a;

  public static int activity_phone_permission = 0x7f0b005b;

  public static int activity_phone_permission_detail = 0x7f0b005c;

  /**
   * Five activity_phone_play layouts sit at 0x7f0b005d through 0x7f0b0061. Each is a separate ID
   * and nothing in this class links one to another, so choosing which one to inflate rests
   * entirely with the caller.
   */
  public static int activity_phone_play = 0x7f0b005d;

  public static int activity_phone_play_game = 0x7f0b005e;

  public static int activity_phone_play_hm = 0x7f0b005f;

  public static int activity_phone_play_hw = 0x7f0b0060;

  public static int activity_phone_play_ys = 0x7f0b0061;

  public static int activity_phone_renew = 0x7f0b0062;

  public static int activity_phone_renew_goods = 0x7f0b0063;

  public static int activity_phone_setting = 0x7f0b0064;

  public static int activity_renew_phone_multi_select = 0x7f0b0065;

  public static int activity_setting_about_us = 0x7f0b0066;

  public static int activity_setting_code_verify = 0x7f0b0067;

  public static int activity_setting_device_manage = 0x7f0b0068;

  public static int activity_setting_device_manage_detail = 0x7f0b0069;

  public static int activity_setting_logoff_code_verify = 0x7f0b006a;

  public static int activity_setting_logoff_confirm = 0x7f0b006b;

  public static int activity_setting_logoff_success = 0x7f0b006c;

  public static int activity_setting_modify_pwd = 0x7f0b006d;

  public static int activity_setting_modify_pwd_verify = 0x7f0b006e;

  public static int activity_setting_phone_bind = 0x7f0b006f;

  public static int activity_setting_phone_input = 0x7f0b0070;

  public static int activity_splash = 0x7f0b0071;

  /**
   * The sequence jumps from activity_splash at 0x7f0b0071 to 0x7f0b0073 here, so no field of this
   * class holds 0x7f0b0072. A layout's ID may never be derived by adding an offset to a
   * neighbour's.
   */
  public static int activity_tools_mall = 0x7f0b0073;

  public static int activity_tools_mall_goods_detail = 0x7f0b0074;

  public static int activity_tools_mall_order_pay_success = 0x7f0b0075;

  /**
   * The dialog_ group begins at 0x7f0b008a, which is 0x15 (21) above the previous field's
   * 0x7f0b0075. The 20 values between them belong to no field here, so the number of fields says
   * nothing about the highest ID.
   */
  public static int dialog_account_delete_confirm = 0x7f0b008a;

  public static int dialog_ad_pop = 0x7f0b008b;

  public static int dialog_app_update = 0x7f0b008c;

  public static int dialog_app_update_process = 0x7f0b008d;

  public static int dialog_authed_statement = 0x7f0b008e;

  public static int dialog_bubble_dialog = 0x7f0b008f;

  public static int dialog_cdk_loading = 0x7f0b0090;

  public static int dialog_cdk_success = 0x7f0b0091;

  public static int dialog_cdk_verify_result = 0x7f0b0092;

  public static int dialog_common_agree_statement = 0x7f0b0093;

  /**
   * dialog_date, fragment_bottom_date and layout_date are three different IDs: 0x7f0b0094,
   * 0x7f0b00b8 and 0x7f0b0159. Inflating one in place of another produces a different view tree,
   * so the prefix is part of which layout is chosen.
   */
  public static int dialog_date = 0x7f0b0094;

  public static int dialog_game_web_quit_confirm = 0x7f0b0095;

  public static int dialog_game_welfare_receive = 0x7f0b0096;

  public static int dialog_group_manager = 0x7f0b0097;

  public static int dialog_home_menu_pop = 0x7f0b0098;

  public static int dialog_list_pop = 0x7f0b0099;

  public static int dialog_logoff_confirm = 0x7f0b009a;

  public static int dialog_logout_confirm = 0x7f0b009b;

  public static int dialog_pay_success = 0x7f0b009c;

  public static int dialog_phone_authorize_time_modify = 0x7f0b009d;

  public static int dialog_phone_cdk_success = 0x7f0b009e;

  public static int dialog_phone_cdk_used_success = 0x7f0b009f;

  public static int dialog_phone_change_sync_data_check = 0x7f0b00a0;

  public static int dialog_phone_confirm = 0x7f0b00a1;

  public static int dialog_phone_display_model = 0x7f0b00a2;

  public static int dialog_phone_empty_tip = 0x7f0b00a3;

  public static int dialog_phone_game_play_menu = 0x7f0b00a4;

  public static int dialog_phone_group_command_pop = 0x7f0b00a5;

  public static int dialog_phone_group_modify_success = 0x7f0b00a6;

  public static int dialog_phone_group_pop = 0x7f0b00a7;

  public static int dialog_phone_invalid_tip = 0x7f0b00a8;

  public static int dialog_phone_modify_group = 0x7f0b00a9;

  public static int dialog_phone_modify_name = 0x7f0b00aa;

  public static int dialog_phone_order_cancel = 0x7f0b00ab;

  public static int dialog_phone_play_game_over = 0x7f0b00ac;

  public static int dialog_phone_play_menu = 0x7f0b00ad;

  public static int dialog_phone_play_net_line = 0x7f0b00ae;

  public static int dialog_phone_play_resolution = 0x7f0b00af;

  public static int dialog_privacy = 0x7f0b00b0;

  public static int dialog_privacy_not_agree = 0x7f0b00b1;

  public static int dialog_register_reward = 0x7f0b00b2;

  public static int dialog_sex_select = 0x7f0b00b3;

  public static int dialog_tools_mall_pay_success = 0x7f0b00b4;

  public static int dialog_user_band = 0x7f0b00b5;

  public static int dialog_vertical_icon_txt_btn = 0x7f0b00b6;

  /**
   * fragment_bottom_avatar at 0x7f0b00b7 follows the last dialog_ field, 0x7f0b00b6, with no gap.
   * Prefix groups can sit directly against each other as well as be separated by gaps.
   */
  public static int fragment_bottom_avatar = 0x7f0b00b7;

  public static int fragment_bottom_date = 0x7f0b00b8;

  public static int fragment_cloud_space_list = 0x7f0b00b9;

  public static int fragment_discover = 0x7f0b00ba;

  public static int fragment_discover_article = 0x7f0b00bb;

  public static int fragment_game = 0x7f0b00bc;

  public static int fragment_game_category = 0x7f0b00bd;

  /**
   * Although the name ends in _dialog, this field carries the same 0x0b type byte as every other
   * field. The prefix and suffix are naming only and do not change how the ID is resolved.
   */
  public static int fragment_game_cloud_phone_list_dialog = 0x7f0b00be;

  public static int fragment_game_list = 0x7f0b00bf;

  public static int fragment_game_match_age = 0x7f0b00c0;

  public static int fragment_game_recommend = 0x7f0b00c1;

  public static int fragment_game_server_list_dialog = 0x7f0b00c2;

  public static int fragment_game_web = 0x7f0b00c3;

  public static int fragment_game_web_more = 0x7f0b00c4;

  public static int fragment_invite_banner = 0x7f0b00c5;

  public static int fragment_invite_dialog = 0x7f0b00c6;

  public static int fragment_invite_link = 0x7f0b00c7;

  public static int fragment_login_phone = 0x7f0b00c8;

  public static int fragment_login_pwd = 0x7f0b00c9;

  public static int fragment_mine = 0x7f0b00ca;

  public static int fragment_phone_add = 0x7f0b00cb;

  public static int fragment_phone_authorize = 0x7f0b00cc;

  public static int fragment_phone_authorize_manager = 0x7f0b00cd;

  public static int fragment_phone_authorize_record = 0x7f0b00ce;

  public static int fragment_phone_goods = 0x7f0b00cf;

  public static int fragment_phone_instance = 0x7f0b00d0;

  public static int fragment_phone_instance_command = 0x7f0b00d1;

  public static int fragment_phone_main = 0x7f0b00d2;

  public static int fragment_phone_order_list = 0x7f0b00d3;

  public static int fragment_phone_play_clipboard = 0x7f0b00d4;

  public static int fragment_phone_play_pro_phone_list_dialog = 0x7f0b00d5;

  public static int fragment_phone_play_pro_resolution = 0x7f0b00d6;

  public static int fragment_phone_sale = 0x7f0b00d7;

  public static int fragment_phone_server_room_dialog = 0x7f0b00d8;

  public static int fragment_phone_upload = 0x7f0b00d9;

  public static int fragment_phone_upload_image = 0x7f0b00da;

  public static int fragment_sign_in_dialog = 0x7f0b00db;

  public static int fragment_sign_in_result_dialog = 0x7f0b00dc;

  public static int fragment_tools_mall_goods_option_dialog = 0x7f0b00dd;

  /**
   * The item_ group starts at 0x7f0b00e0, three above the last fragment_ value, 0x7f0b00dd. That
   * leaves 0x7f0b00de and 0x7f0b00df without a field in this class.
   */
  public static int item_account_switch = 0x7f0b00e0;

  public static int item_banner_image = 0x7f0b00e1;

  public static int item_batch_app_select = 0x7f0b00e2;

  public static int item_check_menu_pop = 0x7f0b00e3;

  public static int item_clipboard = 0x7f0b00e4;

  public static int item_cloud_phone = 0x7f0b00e5;

  public static int item_cloud_space_file = 0x7f0b00e6;

  public static int item_common_banner_image = 0x7f0b00e7;

  public static int item_common_corner_banner_image = 0x7f0b00e8;

  public static int item_default_avatar = 0x7f0b00e9;

  public static int item_device_manage_device = 0x7f0b00ea;

  public static int item_device_msg = 0x7f0b00eb;

  public static int item_dialog_list_title = 0x7f0b00ec;

  public static int item_discover_article = 0x7f0b00ed;

  public static int item_file_upload_record = 0x7f0b00ee;

  public static int item_file_uploading = 0x7f0b00ef;

  public static int item_game = 0x7f0b00f0;

  public static int item_game_category = 0x7f0b00f1;

  public static int item_game_category_id = 0x7f0b00f2;

  public static int item_game_corner_banner = 0x7f0b00f3;

  public static int item_game_detail_type_tag = 0x7f0b00f4;

  public static int item_game_detail_vertical_banner_image = 0x7f0b00f5;

  public static int item_game_detail_welfare = 0x7f0b00f6;

  public static int item_game_mine = 0x7f0b00f7;

  public static int item_game_recommend = 0x7f0b00f8;

  public static int item_game_recommend_list = 0x7f0b00f9;

  public static int item_game_recommend_list_first = 0x7f0b00fa;

  public static int item_game_recommend_list_title = 0x7f0b00fb;

  public static int item_game_search = 0x7f0b00fc;

  public static int item_game_search_history = 0x7f0b00fd;

  public static int item_game_search_list_title = 0x7f0b00fe;

  public static int item_game_server = 0x7f0b00ff;

  public static int item_game_type_tag = 0x7f0b0100;

  public static int item_game_vertical = 0x7f0b0101;

  public static int item_game_web_banner_landscape = 0x7f0b0102;

  public static int item_game_web_banner_portrail = 0x7f0b0103;

  public static int item_game_web_hot = 0x7f0b0104;

  public static int item_game_web_mine = 0x7f0b0105;

  public static int item_game_web_mine_list = 0x7f0b0106;

  public static int item_game_web_more = 0x7f0b0107;

  public static int item_game_web_more_list = 0x7f0b0108;

  public static int item_game_web_new_banner = 0x7f0b0109;

  public static int item_game_web_new_banner_list = 0x7f0b010a;

  public static int item_game_web_recommend = 0x7f0b010b;

  public static int item_game_web_recommend_list = 0x7f0b010c;

  public static int item_game_web_title = 0x7f0b010d;

  public static int item_game_web_top_banner = 0x7f0b010e;

  public static int item_game_web_type_tag = 0x7f0b010f;

  public static int item_game_welfare = 0x7f0b0110;

  public static int item_home_menu_pop = 0x7f0b0111;

  public static int item_mall_goods = 0x7f0b0112;

  public static int item_mall_goods_options = 0x7f0b0113;

  public static int item_mine_bottom_menu = 0x7f0b0114;

  public static int item_mine_msg_list = 0x7f0b0115;

  public static int item_mine_msg_title = 0x7f0b0116;

  public static int item_mine_vertical_menu = 0x7f0b0117;

  public static int item_order_cdk = 0x7f0b0118;

  /**
   * The three item_phone_add_ variants take the consecutive IDs 0x7f0b0119, 0x7f0b011a and
   * 0x7f0b011b for suffixes 3, 4 and 5. Computing 0x7f0b0119 + (4 - 3) lands on item_phone_add_4
   * only because of the current ordering, so a number has to be mapped to a field explicitly.
   */
  public static int item_phone_add_3 = 0x7f0b0119;

  public static int item_phone_add_4 = 0x7f0b011a;

  public static int item_phone_add_5 = 0x7f0b011b;

  public static int item_phone_apk_file_upload_status = 0x7f0b011c;

  public static int item_phone_authorize_manager = 0x7f0b011d;

  public static int item_phone_authorize_manager_detail_content = 0x7f0b011e;

  public static int item_phone_authorize_manager_detail_title = 0x7f0b011f;

  public static int item_phone_authorize_record = 0x7f0b0120;

  public static int item_phone_cache_clear_group = 0x7f0b0121;

  public static int item_phone_cdk_record = 0x7f0b0122;

  public static int item_phone_change_model = 0x7f0b0123;

  public static int item_phone_change_server_room = 0x7f0b0124;

  public static int item_phone_config = 0x7f0b0125;

  public static int item_phone_display_model = 0x7f0b0126;

  public static int item_phone_file_upload_app = 0x7f0b0127;

  public static int item_phone_file_upload_image = 0x7f0b0128;

  public static int item_phone_goods = 0x7f0b0129;

  public static int item_phone_goods_change_current_phone = 0x7f0b012a;

  public static int item_phone_goods_first_order_child = 0x7f0b012b;

  public static int item_phone_goods_first_order_group = 0x7f0b012c;

  public static int item_phone_goods_new = 0x7f0b012d;

  public static int item_phone_goods_vip = 0x7f0b012e;

  /**
   * This follows the same pattern as item_phone_add_3 to _5. Suffixes 3, 4 and 5 map to
   * 0x7f0b012f, 0x7f0b0130 and 0x7f0b0131, and picking one from a number still needs an explicit
   * mapping to these fields.
   */
  public static int item_phone_grid_3 = 0x7f0b012f;

  public static int item_phone_grid_4 = 0x7f0b0130;

  public static int item_phone_grid_5 = 0x7f0b0131;

  public static int item_phone_group_command_pop = 0x7f0b0132;

  public static int item_phone_group_control_select = 0x7f0b0133;

  public static int item_phone_group_detail = 0x7f0b0134;

  public static int item_phone_group_manager = 0x7f0b0135;

  public static int item_phone_group_menu_pop = 0x7f0b0136;

  public static int item_phone_image_file_upload_status = 0x7f0b0137;

  public static int item_phone_manager_for_cloud_space = 0x7f0b0138;

  public static int item_phone_manager_menu = 0x7f0b0139;

  public static int item_phone_multi_select_child = 0x7f0b013a;

  public static int item_phone_multi_select_phone = 0x7f0b013b;

  public static int item_phone_order_list = 0x7f0b013c;

  public static int item_phone_permission = 0x7f0b013d;

  public static int item_phone_permission_toggle = 0x7f0b013e;

  public static int item_phone_play_float_menu_pop = 0x7f0b013f;

  public static int item_phone_play_game_resolution = 0x7f0b0140;

  public static int item_phone_play_menu = 0x7f0b0141;

  public static int item_phone_play_net_line = 0x7f0b0142;

  public static int item_phone_play_phone = 0x7f0b0143;

  public static int item_phone_play_pro_group = 0x7f0b0144;

  public static int item_phone_play_pro_phone = 0x7f0b0145;

  public static int item_phone_pool = 0x7f0b0146;

  public static int item_phone_renew_child = 0x7f0b0147;

  public static int item_phone_renew_group = 0x7f0b0148;

  public static int item_phone_renew_multi_select_phone = 0x7f0b0149;

  public static int item_phone_renew_phone_info = 0x7f0b014a;

  public static int item_phone_select_child = 0x7f0b014b;

  public static int item_phone_select_group = 0x7f0b014c;

  public static int item_phone_server_room = 0x7f0b014d;

  public static int item_pop_menu = 0x7f0b014e;

  public static int item_share = 0x7f0b014f;

  public static int item_sign_in_axel = 0x7f0b0150;

  public static int item_sign_in_status = 0x7f0b0151;

  /**
   * layout_bottom_test at 0x7f0b0158 is seven above item_sign_in_status at 0x7f0b0151, so the six
   * values between them have no field here.
   */
  public static int layout_bottom_test = 0x7f0b0158;

  public static int layout_date = 0x7f0b0159;

  public static int layout_discover_loading = 0x7f0b015a;

  public static int layout_empty = 0x7f0b015b;

  public static int layout_error = 0x7f0b015c;

  public static int layout_file_sync = 0x7f0b015d;

  public static int layout_file_upload = 0x7f0b015e;

  public static int layout_game_list_empty = 0x7f0b015f;

  public static int layout_game_loading = 0x7f0b0160;

  public static int layout_game_mine_list_empty = 0x7f0b0161;

  public static int layout_game_web_banner = 0x7f0b0162;

  public static int layout_game_web_float_menu = 0x7f0b0163;

  public static int layout_game_web_loading = 0x7f0b0164;

  public static int layout_game_web_mine_list_empty = 0x7f0b0165;

  public static int layout_gradient_bg = 0x7f0b0166;

  /**
   * layout_loading, layout_discover_loading, layout_game_loading and layout_game_web_loading each
   * have their own ID. Nothing here makes one a fallback for another, so callers must name the
   * exact field they need.
   */
  public static int layout_loading = 0x7f0b0167;

  public static int layout_mine_msg_list_empty = 0x7f0b0168;

  public static int layout_num_modify = 0x7f0b0169;

  public static int layout_num_modify_input = 0x7f0b016a;

  public static int layout_order_list_empty = 0x7f0b016b;

  /**
   * layout_phone_instance sits at 0x7f0b016c. Its five layout_phone_instance_status_ variants
   * follow at 0x7f0b016d through 0x7f0b0171, in alphabetical order of suffix, and each is an
   * independent ID.
   */
  public static int layout_phone_instance = 0x7f0b016c;

  public static int layout_phone_instance_status_changing = 0x7f0b016d;

  public static int layout_phone_instance_status_error = 0x7f0b016e;

  public static int layout_phone_instance_status_maintenance = 0x7f0b016f;

  public static int layout_phone_instance_status_recycle = 0x7f0b0170;

  public static int layout_phone_instance_status_restart = 0x7f0b0171;

  public static int layout_phone_list_empty = 0x7f0b0172;

  public static int layout_phone_play_bottom_nav = 0x7f0b0173;

  public static int layout_phone_play_float_game = 0x7f0b0174;

  public static int layout_phone_play_float_menu = 0x7f0b0175;

  public static int layout_phone_play_navigation_menu = 0x7f0b0176;

  /**
   * The four layout_phone_play_profession_ layouts take 0x7f0b0177 through 0x7f0b017a, land
   * variants first and then portrait, in name order.
   */
  public static int layout_phone_play_profession_land_left_menu = 0x7f0b0177;

  public static int layout_phone_play_profession_land_top_menu = 0x7f0b0178;

  public static int layout_phone_play_profession_portrait_right_menu = 0x7f0b0179;

  public static int layout_phone_play_profession_portrait_top_menu = 0x7f0b017a;

  public static int layout_sign_in_status = 0x7f0b017b;

  public static int layout_std_with_volume_button = 0x7f0b017c;

  /**
   * Two more gaps appear here. The IDs go from layout_std_with_volume_button at 0x7f0b017c to
   * layout_tab_horizontal at 0x7f0b017f, and then to layout_tab_top2 at 0x7f0b0184.
   */
  public static int layout_tab_horizontal = 0x7f0b017f;

  public static int layout_tab_top2 = 0x7f0b0184;

  public static int layout_time = 0x7f0b0185;

  public static int layout_time_all = 0x7f0b0186;

  public static int layout_upload_file_empty = 0x7f0b0187;

  /**
   * This is the highest value in the class, entry index 0x01ca (458). It comes after a jump of
   * 0x43 (67) from layout_upload_file_empty at 0x7f0b0187.
   */
  public static int popup_phone_play_menu = 0x7f0b01ca;

  /**
   * The empty private constructor stops any instance from being created outside the class, so all
   * access goes through the static fields.
   */
  private R$layout() {}
}
