/*
 * Maps each string resource name to the int ID of its text in the packaged resource table. The
 * text itself is not stored here; it is read at runtime, for example with Context.getString and
 * one of these IDs. The class has only public static int fields, all with type byte 0x10, and a
 * private constructor. Since the fields are not final, they are read at runtime rather than
 * inlined, and they cannot be switch case labels.
 */
package com.lormevio.qygf;

public final class R$string {
  /**
   * action_skip is string entry 0x001b, which is 27. The entry numbers rise alphabetically through
   * the class but with gaps, such as the jump from 0x7f100029 for app_slogan to 0x7f100038 for
   * auth_login_key.
   */
  public static int action_skip = 0x7f10001b;

  public static int ad_count_down = 0x7f10001c;

  public static int agreement_all = 0x7f10001d;

  public static int agreement_authed = 0x7f10001e;

  public static int agreement_authed_full_tip = 0x7f10001f;

  public static int agreement_logoff = 0x7f100020;

  public static int agreement_logoff_full_tip = 0x7f100021;

  public static int agreement_phone_authorize = 0x7f100022;

  public static int agreement_phone_authorize_tip = 0x7f100023;

  public static int agreement_vip = 0x7f100024;

  public static int agreement_vip_full_tip = 0x7f100025;

  public static int app_list_slogan = 0x7f100027;

  public static int app_name = 0x7f100028;

  public static int app_slogan = 0x7f100029;

  /**
   * The field holds only a resource ID. The string it points to lives in the resource table and
   * cannot be seen from this class.
   */
  public static int auth_login_key = 0x7f100038;

  public static int bubble_loading_title = 0x7f100040;

  public static int content_sign_in_desc = 0x7f10004d;

  public static int error_band_count_down = 0x7f100050;

  public static int error_initial_pwd_format = 0x7f100052;

  public static int error_phone_format = 0x7f100053;

  public static int error_privacy_agree = 0x7f100054;

  public static int error_pwd_length_format = 0x7f100055;

  public static int error_pwd_not_same = 0x7f100056;

  public static int error_pwd_txt_format = 0x7f100057;

  public static int login_agreement_agree = 0x7f100069;

  public static int login_agreement_content = 0x7f10006a;

  public static int login_agreement_disagree = 0x7f10006b;

  public static int login_agreement_title = 0x7f10006c;

  public static int login_one_key = 0x7f10006d;

  public static int login_switch_one_key = 0x7f10006e;

  public static int mall_goods_name_space_format = 0x7f10007e;

  /**
   * mine_id at 0x7f100095 and net_connect_error at 0x7f1000d4 are 0x3f (63) apart, and no field
   * here holds any of the values between them.
   */
  public static int mine_id = 0x7f100095;

  /**
   * The 15 net_ error strings take the consecutive IDs 0x7f1000d4 through 0x7f1000e2. Even so,
   * each one has to be referenced by name rather than by offset, because the gaps elsewhere in the
   * class show this is not a rule.
   */
  public static int net_connect_error = 0x7f1000d4;

  public static int net_connect_timeout_error = 0x7f1000d5;

  public static int net_dialog_msg = 0x7f1000d6;

  public static int net_download_error = 0x7f1000d7;

  public static int net_error = 0x7f1000d8;

  public static int net_host_error = 0x7f1000d9;

  public static int net_no_cache_error = 0x7f1000da;

  public static int net_null_error = 0x7f1000db;

  public static int net_other_error = 0x7f1000dc;

  public static int net_parse_error = 0x7f1000dd;

  public static int net_request_error = 0x7f1000de;

  public static int net_server_error = 0x7f1000df;

  public static int net_un_known_error = 0x7f1000e0;

  public static int net_un_known_host_error = 0x7f1000e1;

  public static int net_url_error = 0x7f1000e2;

  public static int no_error_message = 0x7f1000e3;

  public static int phone_buy_composition_merge = 0x7f1000ea;

  public static int phone_buy_composition_split = 0x7f1000eb;

  public static int phone_buy_composition_tip = 0x7f1000ec;

  public static int phone_cdk_verify_tips = 0x7f1000ed;

  public static int phone_count = 0x7f1000ee;

  public static int phone_count_down_time = 0x7f1000ef;

  public static int phone_count_down_time2 = 0x7f1000f0;

  public static int phone_modify_name_tip = 0x7f1000f1;

  public static int phone_pay_content = 0x7f1000f2;

  public static int phone_pay_content_rmb = 0x7f1000f3;

  public static int phone_pay_count_down = 0x7f1000f4;

  public static int phone_phone_id = 0x7f1000f5;

  public static int phone_renew_phone_id = 0x7f1000f6;

  public static int phone_reset_tip = 0x7f1000f7;

  public static int phone_resolution_switch = 0x7f1000f8;

  public static int phone_restart_tip = 0x7f1000f9;

  public static int phone_status_maintenance = 0x7f1000fa;

  public static int phone_status_recycle = 0x7f1000fb;

  public static int phone_stock_num = 0x7f1000fc;

  public static int progress = 0x7f1000fd;

  /**
   * rationale_ask at 0x7f10014a is 0x4d (77) above progress at 0x7f1000fd, the largest gap between
   * neighbouring fields in this class.
   */
  public static int rationale_ask = 0x7f10014a;

  public static int rationale_ask_again = 0x7f10014b;

  public static int request_failure = 0x7f10014d;

  public static int rmb = 0x7f10014e;

  /**
   * Like auth_login_key, these three sdk_ fields hold resource IDs rather than the identifiers
   * themselves. Reading the actual text needs a Resources lookup, which throws
   * Resources.NotFoundException if the ID is not in the table.
   */
  public static int sdk_bugly_id = 0x7f10014f;

  public static int sdk_qq_app_id = 0x7f100150;

  public static int sdk_wechat_app_id = 0x7f100151;

  public static int success_msg_send = 0x7f10016a;

  public static int switch_msg = 0x7f10016b;

  public static int tip_cdk_verify_result_dialog = 0x7f10016c;

  public static int tip_certification_content = 0x7f10016d;

  public static int tip_game_welfare_cycle = 0x7f10016e;

  public static int tip_install_alipay = 0x7f10016f;

  public static int tip_install_wechat = 0x7f100170;

  public static int tip_installing = 0x7f100171;

  public static int tip_logoff_content = 0x7f100172;

  public static int tip_msg_send_phone = 0x7f100173;

  public static int tip_permission_dialog_content = 0x7f100174;

  public static int tip_permission_not_agree_confirm_title = 0x7f100175;

  public static int tip_permission_title = 0x7f100176;

  public static int tip_phone_auth = 0x7f100177;

  public static int tip_phone_auth_pwd = 0x7f100178;

  public static int tip_phone_change = 0x7f100179;

  public static int tip_phone_change_data = 0x7f10017a;

  public static int tip_phone_change_num = 0x7f10017b;

  public static int tip_phone_change_up = 0x7f10017c;

  public static int tip_phone_play_time_count_down = 0x7f10017d;

  public static int tip_reset_pwd_phone = 0x7f10017e;

  public static int tip_retry_msg_send = 0x7f10017f;

  public static int tip_retry_msg_send_count_down = 0x7f100180;

  public static int tip_share_desc = 0x7f100181;

  public static int title_settings_dialog = 0x7f100185;

  /**
   * The five ycuwq_datepicker_ strings take the consecutive IDs 0x7f100187 to 0x7f10018b. Code
   * reading them must still name each field, since nothing here groups them.
   */
  public static int ycuwq_datepicker_cancel = 0x7f100187;

  public static int ycuwq_datepicker_decide = 0x7f100188;

  public static int ycuwq_datepicker_hour = 0x7f100189;

  public static int ycuwq_datepicker_minute = 0x7f10018a;

  public static int ycuwq_datepicker_second = 0x7f10018b;

  /**
   * The empty private constructor keeps the class from being instantiated, so its IDs are reached
   * only as static fields.
   */
  private R$string() {}
}
