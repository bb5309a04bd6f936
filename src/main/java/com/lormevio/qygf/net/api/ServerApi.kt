/*
 * Holds the base address and the relative endpoint paths that the app's requests use, grouped
 * under block comments by feature area. Every member is a const val String, so the compiler copies
 * each value into the code that reads it, and changing one means rebuilding those callers. The
 * object keeps no state and needs no call order.
 */
package com.lormevio.qygf.net.api

object ServerApi {
    /**
     * Ends with a slash, which matters for how the relative paths below are joined onto it.
     */
    const val HOST = "https://cloud-api.example/"
    /**
     * A template holding only HOST, so WEB_HOST always equals HOST and changes with it.
     */
    const val WEB_HOST = "${HOST}"
    /**
     * Each path here is relative, with no host and no query string; most have no leading slash,
     * and the few that do are listed further down.
     */
    const val LOGIN_ONE_KEY: String = "login/get-mobile-login"  // 一键登录
    const val AD_OPEN: String = "index/open-ad"  // 获取开屏广告
    const val LOGIN_VERIFY_CODE: String = "login/phone-code-login" // 验证码登录
    const val LOGIN_REFRESH_TOKEN: String = "login/new-refresh-token" // 刷新token
    const val LOGIN_LOGOUT: String = "login/logout-login"
    const val SETTING_LOGOFF: String = "user/user-logoff-create" // 注销账号
    const val SETTING_LOGOFF_CANCEL: String = "user/user-logoff-cancel" // 取消注销账号（该账号不能处于封号状态）
    const val LOGIN_PWD: String = "login/password-login"  // 账号密码登录
    const val PHONE_REGISTER_REWARD: String = "login/get-reward-switch" // 获取注册登录领取邀请开关
    const val AUTH_PWD_STATUS: String = "authorizeapi/authorize-password-switch" // 获取授权码强弱
    const val AUTH_PWD_SUBMIT: String = "authorizeapi/set-authorize-password"   // 设置授权码
    const val LOGIN_WX_BIND_PHONE: String = "wxapi/wx-bind-phone" // 微信绑定
    const val LOGIN_WX_LOGIN: String = "login/wx-login"   // 微信登录
    const val HOME_POP_AD: String = "index/popop-ad" // 获取首页各种弹窗
    /**
     * LOGIN_SEND_CODE is under index/, not login/, so a search for login/ paths misses it.
     */
    const val LOGIN_SEND_CODE: String = "index/send-phone-code"
    const val INVITE_STATUS: String = "invite/activity-status"
    const val INVITE_LINK: String = "invite/invite-url"
    const val INVITE_BANNER: String = "user/user-invite-photo"
    const val LOGIN_PWD_CODE: String = "login/password-code"
    /**
     * Password reset is under user/, while LOGIN_PWD_CODE just above is under login/.
     */
    const val LOGIN_PWD_RESET: String = "user/setting-pass"
    const val INVITE_MSG: String = "invite/index"
    const val GET_PROTOCOL: String = "index/get-protocol" // 获取协议
    const val FIRST_ORDER_NUM: String = "index/get-first-order-num" // 获取首页云手机、游戏、首充订单显示类型及其数量
    const val APP_UPDATE: String = "index/app-renew"
    const val APP_EVENT_ACTIVE: String = "index/behavior-up"
    const val GET_CUSTOMER_SERVICE_URL: String = "index/get-customer-service-url" // 获取客服链接
    const val IMAGE_UPLOAD: String = "index/upload-img"

    /**
     * SAVE_USER_DATA and MINE_GET_USER_DATA are a save and get pair under user/; this one and
     * GET_SERVER_ROOM_LIST leave the String type to inference.
     */
    const val SAVE_USER_DATA = "user/save-user-data"
    const val SETTING_PHONE_ORIGIN_VERIFY: String =
        "user/original-phone-code" // 旧手机验证码验证
    const val SETTING_PHONE_UPDATE: String = "user/change-phone"  // 更换手机号
    /**
     * PAY_TYPE is under pay/, while PHONE_ORDER_PAY and PHONE_ORDER_PAY_STATUS_CHECK are under
     * store/.
     */
    const val PAY_TYPE: String = "pay/pay-type"
    const val MINE_AVATAR_LIST: String = "user/head-list"
    const val MINE_AVATAR_UPLOAD: String = "user/customer-avatar"
    const val MINE_MSG_LIST: String = "mail/notify-list" // 我的 》消息接口
    const val MINE_MSG_DETAIL: String = "mail/notify-detail"  //我的 》 消息》 详情接口
    const val MINE_SERVICE_SETTING: String = "index/merchant-settings"
    const val MINE_GET_USER_DATA: String = "user/get-user-data"
    const val USER_CERTIFICATION: String = "user/certification"


    /** 云手机 **/
    const val PHONE_LIST: String = "order/customer-instance-data"
    const val PHONE_ACTIVE: String = "order/activation-instance"
    const val PHONE_POOL_LIST: String = "order/get-pool-list"
    const val GET_SERVER_ROOM_LIST = "order/change-machine-room-list"
    const val PHONE_GOODS: String = "goods/get-yun-goods"
    const val PHONE_BATCH_MAKE_ORDER: String = "order/batch-make-order"
    /**
     * This path starts with a slash, as do PHONE_CDK_USE, PHONE_CDK_VERIFY, PHONE_CDK_BATCH_USE,
     * PHONE_CDK_RECORD and GAME_DETAIL_SERVER_LIST; since HOST already ends in one, the joined
     * form depends on how the request code combines them.
     */
    const val PHONE_BATCH_MODIFY_NAME: String = "/order/batch-save-instance-notes"
    const val PHONE_BATCH_APP_LIST: String = "appoperation/app-list" // 批量操作》应用列表
    const val PHONE_BATCH_APP_OPERATION: String = "appoperation/operate-app"

    const val PHONE_SALE_BANNER: String = "goods/get-yun-detail"
    const val PHONE_MAKE_ORDER: String = "order/make-order"
    const val PHONE_ORDER_PAY: String = "store/pay"
    const val PHONE_ORDER_CANCEL: String = "order/cancel-order"
    /**
     * GAME_WELFARE_MINE sits among the order paths but is under game/, the same prefix as
     * GAME_WELFARE_RECEIVE.
     */
    const val GAME_WELFARE_MINE: String = "game/my-gift"
    const val PHONE_ORDER_LIST: String = "order/order-list"
    const val PHONE_ORDER_UPGRADE_LIST: String = "order/up-order-list"
    const val PHONE_ORDER_UPGRADE_CANCEL: String = "order/cancel-up-instance"
    const val PHONE_ORDER_DETAIL: String = "order/order-detail"

    const val PHONE_GOODS_IMAGE: String = "goods/get-goods-image-data"
    const val PHONE_RESTART: String = "order/restart-device"
    const val PHONE_CONTROL_TIME: String = "order/save-control-time"
    /**
     * The upload record paths are get, delete and set calls under upload/, separate from
     * PHONE_FILE_UPLOAD, which is under order/.
     */
    const val GET_UPLOAD_RECORD: String = "upload/customer-log"  // 获取列表
    const val DELETE_UPLOAD_RECORD: String = "upload/del-upload-log" // 删除记录
    const val POST_UPLOAD_RECORD: String = "upload/set-upload-log" // 提交记录
    const val MINE_GET_UPLOAD_DATA: String = "upload/get-upload-data" // 成功上传记录

    const val PHONE_ORDER_PAY_STATUS_CHECK: String = "store/check-order-pay"
    const val PHONE_GRADE_LIST: String = "order/grade-list"
    /**
     * Screenshot and cache clearing each have a start path and a separate result path;
     * PHONE_TASK_RESULT is another status path under order/.
     */
    const val PHONE_SCREEN_SHOT: String = "order/screenshot"
    const val PHONE_SCREEN_SHOT_RESULT: String = "order/get-screenshot"
    const val PHONE_FILE_UPLOAD: String = "order/instance-upload"
    /**
     * Three change-bind paths follow, all under order/: the sync, the switch and the change
     * itself.
     */
    const val PHONE_CHANGE_WITH_DATA: String = "order/sync-change"
    const val PHONE_CHANGE_STATUE: String = "order/change-bind-switch"
    const val PHONE_CHANGE: String = "order/customer-change-bind"
    const val PHONE_TASK_RESULT: String = "order/get-instance-task-status"
    const val PHONE_CACHE_CLEAR: String = "order/new-clear-cache"
    const val PHONE_CACHE_CLEAR_RESULT: String = "order/task-clear-cache"
    /**
     * PHONE_INFO is under authorizeapi/, not order/, like the AUTH_* paths and DEVICE_MANEGE_LIST.
     */
    const val PHONE_INFO: String = "authorizeapi/authorize-instance-detail"
    const val PHONE_RESET: String = "order/resetting-device"
    const val POST_CONNECT_LOG: String = "order/stream-pushing"
    const val PHONE_GET_SERVER_TOKEN: String = "order/get-service-token"
    const val PHONE_MODIFY_NAME: String = "order/save-instance-notes"
    const val PHONE_FIRST_ORDER: String = "user/first-order" // 首购订单状态

    const val PHONE_CDK_USE: String = "/user/use-cdk"
    const val PHONE_CDK_VERIFY: String = "/order/judge-use-cdk"
    const val PHONE_CDK_BATCH_USE: String = "/order/batch-use-cdk"
    const val PHONE_CDK_RECORD: String = "/user/get-cdk-log" // 获取CDK记录

    /**
     * All four group paths are under user/, not order/.
     */
    const val PHONE_GROUP_LIST: String = "user/user-group-list" // 实例页 》 分组列表接口
    const val PHONE_GROUP_DELETE: String = "user/delete-user-group" // 实例页 》 分组删除接口
    const val PHONE_GROUP_MODIFY: String = "user/save-user-group" // 实例页 》修改 分组名称 / 新增分组
    const val PHONE_GROUP_BATCH_SAVE: String = "user/batch-save-user-group" // 实例页 》批量添加分组接口

    /** 设备登入管理 **/
    const val DEVICE_MANEGE_LIST: String = "authorizeapi/device-list" // 设备管理》设备登入列表
    /**
     * Device deletion is under user/, while the device list just above is under authorizeapi/.
     */
    const val DEVICE_MANEGE_DELETE: String = "user/device-out" // 设备管理》删除设备


    /** 云游戏 **/
    const val GAME_WEB_All: String = "smallgame/version-data" // 获取大厅数据
    /**
     * The smallgame/ paths here and the game/ paths below share the endings get-banner,
     * get-plat-list, version-game, get-game-log and set-game-log, and only the prefix tells the
     * two sets apart, so check it when reusing a constant.
     */
    const val GAME_WEB_TOP_BANNER: String = "smallgame/get-banner"
    const val GAME_WEB_CHANNEL_BANED: String = "smallgame/get-plat-list"
    const val GAME_WEB_HOT_LIST: String = "smallgame/get-game-list"
    const val GAME_WEB_AREA_LIST: String = "smallgame/version-game"
    const val GAME_WEB_MINE: String = "smallgame/get-game-log"
    const val GAME_WEB_ACTION: String = "smallgame/set-game-log"

    /**
     * GAME_MINE_GET is the game/ twin of GAME_WEB_MINE.
     */
    const val GAME_MINE_GET: String = "game/get-game-log"   // 全部游戏
    const val GAME_MINE_DELETE: String = "game/del-game-log"

    const val GAME_SEARCH_HISTORY: String = "game/search-log" // 搜索历史
    const val GAME_SEARCH_CLEAR: String = "game/del-search-log" // 搜索清除历史

    const val GAME_RECOMMEND_TAB: String = "game/version-list" // 游戏推荐的tab栏
    const val GAME_RECOMMEND_TAB_LIST: String = "game/version-game" // 游戏推荐的list内容（列表）
    /**
     * Same get-plat-list ending as GAME_WEB_CHANNEL_BANED and MALL_BLACK_LIST, but under game/.
     */
    const val GAME_CHANNEL_BANED: String = "game/get-plat-list" // 搜索页面的分类
    const val GAME_RECOMMEND_BANNER: String = "game/get-banner" // 游戏模块获取banner
    const val GAME_SEARCH: String = "game/search-game"
    const val GAME_DETAIL: String = "game/game-detail" // 游戏详情接口
    const val GAME_DETAIL_SERVER_LIST: String = "/game/open-server-list"
    const val GAME_WELFARE_RECEIVE: String = "game/get-gift-cdk"
    /**
     * Same set-game-log ending as GAME_WEB_ACTION, but under game/.
     */
    const val GAME_EVENT_POST: String = "game/set-game-log"

    const val GAME_CATEGORY_LIST: String = "game/type-list" // 分类列表标签接口
    const val GAME_CATEGORY_GAME_LIST: String = "game/type-game" // 分类下的游戏列表

    /** 线报 **/
    const val DISCOVER_ARTICLE_LIST: String = "detect/index"
    /**
     * The article paths share the detect/ prefix.
     */
    const val DISCOVER_ARTICLE_DETAIL: String = "detect/detail"
    const val DISCOVER_BANNER: String = "detect/get-banner"  // 获取导航卡片
    const val DISCOVER_CATEGORY: String = "detect/category" // 获取文章列表分类


    /** 签到 **/
    const val SIGN_IN_DETAIL: String = "signin/get-index"
    /**
     * The four sign-in paths share the signin/ prefix.
     */
    const val SIGN_STATUS: String = "signin/get-status"
    const val SIGN_IN_REQ: String = "signin/set-sign-in"
    const val SIGN_IN_REWARD: String = "signin/reward"

    /** 授权登录 **/
    const val AUTH_LIST: String = "authorizeapi/list"  // 设备管理》授权设备列表
    /**
     * AUTH_PHONE, AUTH_PHONE_ACTION and AUTH_PHONE_CANCEL share authorizeapi/ with AUTH_LIST,
     * AUTH_PWD_STATUS, AUTH_PWD_SUBMIT, PHONE_INFO and DEVICE_MANEGE_LIST.
     */
    const val AUTH_PHONE: String = "authorizeapi/authorize" // 授权设备
    const val AUTH_PHONE_ACTION: String = "authorizeapi/save-authorize"
    const val AUTH_PHONE_CANCEL: String = "authorizeapi/cancel-authorize"


    /** 云助手模块 **/
    const val MALL_BLACK_LIST: String = "assistant/get-plat-list"
    /**
     * The assistant/ paths reuse the game modules' endings get-plat-list and get-banner, so here
     * too the prefix alone decides the endpoint.
     */
    const val MALL_GOODS_LIST: String = "assistant/goods-index"
    const val MALL_GOODS_OPTIONS: String = "assistant/get-goods-specifications"
    const val MALL_GOODS_MAKE_ORDER: String = "assistant/goods-make-order"
    const val MALL_GOODS_BANNER: String = "assistant/get-banner"
    /**
     * MALL_GOODS_ORDER_DETAIL is under assistant/, separate from PHONE_ORDER_DETAIL under order/.
     */
    const val MALL_GOODS_ORDER_DETAIL: String = "assistant/order-detail"

}
