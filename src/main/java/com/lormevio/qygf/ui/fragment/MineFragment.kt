/*
 * Builds the "mine" tab, with a header showing the cached or freshly fetched user profile and
 * three four-column menu grids whose taps open screens by numeric menu id. Each resume starts
 * three separate lifecycle-bound requests: the user profile, a "mine" popup, and the phone groups
 * that set the isHasPhone flag. The file-upload entry reads that flag later. The customer-service
 * icon fetches a URL, adds missing query parameters, and opens it externally or, failing that, in
 * an in-app web page.
 */
package com.lormevio.qygf.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.load
import android.support.v4.media.session.openRenewPage
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.isValidUrl
import com.bumptech.glide.toSafeString
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.MenuMineBean
import com.lormevio.qygf.bean.UrlRes
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.FragmentMineBinding
import com.lormevio.qygf.databinding.ItemMineBottomMenuBinding
import com.lormevio.qygf.ui.act.CertificationActivity
import com.lormevio.qygf.ui.act.GameMineActivity
import com.lormevio.qygf.ui.act.GameWelfareActivity
import com.lormevio.qygf.ui.act.OnlineServiceWebActivity
import com.lormevio.qygf.ui.act.PhoneAuthorizeActivity
import com.lormevio.qygf.ui.act.PhoneCacheClearActivity
import com.lormevio.qygf.ui.act.PhoneCdkActivity
import com.lormevio.qygf.ui.act.PhoneManagerActivity
import com.lormevio.qygf.ui.act.PhoneNetCheckActivity
import com.lormevio.qygf.ui.act.ToolsMallActivity
import com.lormevio.qygf.ui.act.mine.MineModifyMsgActivity
import com.lormevio.qygf.ui.act.mine.MineMsgCenterActivity
import com.lormevio.qygf.ui.act.pay.OrderListActivity
import com.lormevio.qygf.ui.act.setting.MineSettingActivity
import com.lormevio.qygf.ui.act.setting.PhoneSettingActivity
import app.activity.CommonUtils2
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.AppChannels
import com.lormevio.qygf.utils.ext.fetchPhoneGroups
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.helper.ChannelReader
import com.lormevio.qygf.utils.helper.PopAdCoroutine
import com.lormevio.qygf.utils.helper.SessionManager
import com.lormevio.qygf.utils.helper.SignInStatusLoader
import com.lormevio.qygf.utils.helper.UrlRouter

class MineFragment : BasicVBFragment<FragmentMineBinding>() {
    /**
     * Starts as true, so the file-upload entry is allowed until the phone-group request in
     * request() finishes and may set it to false.
     */
    private var isHasPhone = true

    /**
     * The first number of each entry is the menu id that the click handler in views() switches on,
     * so ids must stay unique within a grid and match a branch there.
     */
    private val mineCommonList = listOf(
        MenuMineBean(0, R.drawable.ic_mine_phone_buy, "购买设备"),
        MenuMineBean(1, R.drawable.ic_mine_phone_renew, "设备续费"),
        MenuMineBean(2, R.drawable.ic_mine_phone_order, "我的订单"),
        MenuMineBean(5, R.drawable.ic_mine_phone_cdk, "兑换云手机")
    )

    private val mineGameList = listOf(
        MenuMineBean(8, R.drawable.ic_mine_game, "我的游戏"),
        MenuMineBean(9, R.drawable.ic_mine_game_welfare, "我的礼包")
    )

    /**
     * The fourth argument is a tag badge drawable; entries without it use a tagIcon of 0, which
     * bindMenu treats as "no tag".
     */
    private val mineMenus = listOf(
        MenuMineBean(13, R.drawable.ic_mine_clear, "云机优化", R.drawable.ic_mine_tag_new_en),
        MenuMineBean(12, R.drawable.ic_mine_file_upload, "文件上传", R.drawable.ic_mine_tag_new_en),
        MenuMineBean(4, R.drawable.ic_mine_phone_setting, "云手机设置"),
        MenuMineBean(3, R.drawable.ic_mine_phone_manager, "设备管理"),
        MenuMineBean(10, R.drawable.ic_mine_phone_authorize, "设备授权"),
        MenuMineBean(14, R.drawable.ic_mine_net_check, "网络检测")
    )

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The menus are bound before user data is shown, so the grids are in place even when no
        // cached profile exists.
        views()

        // 显示用户数据
        if (SessionManager.userInfo == null) {
            // When the session has no user yet, the JSON saved by request() under "params_user"
            // lets the header show the last known profile before the network answers.
            val json = PrefsManager.getInstance().getString("params_user")
            if (json != null) {
                SessionManager.userInfo = GsonUtils.fromJson(json, UserInfo::class.java)
            }
        }
        showUserData(SessionManager.userInfo)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the profile, popup and phone ownership are refreshed each time
        // the tab comes back into view.
        request()
    }

    /**
     * Starts three independent scopeNetLife coroutines that are tied to this fragment's lifecycle,
     * so one failing does not stop the others.
     */
    private fun request() {
        scopeNetLife {
            val userInfo = Post<UserInfo>("user/get-user-data").await()
            if (userInfo != null) {
                SessionManager.userInfo = userInfo
                // Both the customer code and the whole profile are persisted; initView and the
                // exchange menu read "params_user" back when the session is empty.
                PrefsManager.getInstance().put("params_user_uuid", userInfo.customerCode)
                PrefsManager.getInstance().put(userInfo, "params_user")

                // loginInfo is restored from "params_login" only when the session lacks it, so
                // that saveLoginAccount receives it together with the new profile.
                if (SessionManager.loginInfo == null) {
                    val loginInfo = PrefsManager.getInstance().getString("params_login")
                    if (loginInfo != null) {
                        SessionManager.loginInfo = GsonUtils.fromJson(loginInfo, LoginInfo::class.java)
                    }
                }
                //保存帐号
                CommonUtils2.saveLoginAccount(SessionManager.loginInfo, userInfo)
            }
            // A null result leaves the header as it was, because showUserData returns early.
            showUserData(userInfo)
        }
        scopeNetLife {
            PopAdCoroutine(
                "mine",
                childFragmentManager
            )
        }
        scopeNetLife {
            fetchPhoneGroups(true).run {
                // The local variable shadows the field; it becomes true if any group has a
                // non-empty instanceList, and the field is then overwritten with it.
                var isHasPhone = false
                this.forEach { item ->
                    if (item.instanceList.isNotEmpty()) {
                        isHasPhone = true
                        return@forEach
                    }
                }
                this@MineFragment.isHasPhone = isHasPhone
            }
        }

    }

    /**
     * The callback runs only after the request returns; if the post throws, onSuccess is never
     * called.
     */
    private fun requestOnlineServiceUrl(onSuccess: (String) -> Unit) {
        scopeNetLife {
            val data = Post<UrlRes>("index/get-customer-service-url").await()
            onSuccess(buildOnlineServiceUrl(data.url))
        }
    }

    /**
     * Adds the user's id and phone, a fixed platform and game id, and the app name to the service
     * URL, each only when the server URL does not already carry that key.
     */
    private fun buildOnlineServiceUrl(url: String): String {
        val userInfo = SessionManager.getUserInfo()
        val uri = Uri.parse(url).buildUpon()
            .appendQueryParameterIfAbsent(url, "u", ONLINE_SERVICE_U)
            .appendQueryParameterIfAbsent(url, "uid", toSafeString(SessionManager.getUserInfo()?.id))
            .appendQueryParameterIfAbsent(url, "platform", "13")
            .appendQueryParameterIfAbsent(url, "phone", userInfo?.phone.orEmpty())
            .appendQueryParameterIfAbsent(url, "game_id", "3")
            .appendQueryParameterIfAbsent(url, "game_name", getString(R.string.app_name))
            .build()

        return uri.toString()
    }

    private fun Uri.Builder.appendQueryParameterIfAbsent(
        url: String,
        key: String,
        value: String
    ): Uri.Builder {
        // The check parses the original url each time rather than the builder, so only keys
        // present in the server's URL are skipped.
        if (!Uri.parse(url).queryParameterNames.contains(key)) {
            appendQueryParameter(key, value)
        }
        return this
    }

    /**
     * A null profile returns without touching the views, so the previously shown data stays on
     * screen.
     */
    private fun showUserData(userData: UserInfo?) {
        if (userData == null) {
            return
        }

        mViewBind.apply {
            ivAvatar.load(userData.headImg)
            tvName.text = userData.nickName
            tvId.text = getString(R.string.mine_id, userData.id)
            // The message-center dot is driven by the profile's own isNeedMsgNotify result.
            vMsgNotify.setVisible(userData.isNeedMsgNotify())
        }
    }

    private fun views() {
        // The game grid is shown only on the official channel and only while
        // ChannelReader.channelResolved is false.
        mViewBind.llGame.setVisible(!ChannelReader.channelResolved && AppChannels.isOfficial())
        mViewBind.rvCommon.bindMenu(mineCommonList) { menuId ->
            val context = mViewBind.rvCommon.context
            when (menuId) {
                0 -> {
                    CommonUtils2.openGoodsPage(context)
                }
                //云机续费
                1 -> openRenewPage(context)
                2 -> {
                    context.startActivity(
                        Intent(
                            context,
                            OrderListActivity::class.java
                        )
                    )
                }
                5 -> {
                    // Restores the cached profile first, so the identity check below does not fail
                    // just because the session has not yet been filled by request().
                    if (SessionManager.userInfo == null) {
                        val json = PrefsManager.getInstance().getString("params_user")
                        if (json != null) {
                            SessionManager.userInfo = GsonUtils.fromJson(
                                json,
                                UserInfo::class.java
                            )
                        }
                    }
                    // Only an explicit true counts; a null profile or flag is treated as not
                    // verified and leads to the certification screen with a toast.
                    if (SessionManager.userInfo?.identityFlag == true) {
                        context.startActivity(
                            Intent(
                                context,
                                PhoneCdkActivity::class.java
                            )
                        )
                    } else {
                        AppUtils.showToast("您的账号未实名认证，无法进行兑换，请前往完成实名信息认证")
                        context.startActivity(
                            Intent(
                                context,
                                CertificationActivity::class.java
                            )
                        )
                    }
                }
            }
        }
        // Both grids below use rvCommon's context, which belongs to the same host as their own
        // views.
        mViewBind.rvGame.bindMenu(mineGameList) { menuId ->
            val context = mViewBind.rvCommon.context
            when (menuId) {
                8 -> context.startActivity(Intent(context, GameMineActivity::class.java))
                9 -> context.startActivity(Intent(context, GameWelfareActivity::class.java))
            }
        }
        mViewBind.rvService.bindMenu(mineMenus) { menuId ->
            val context = mViewBind.rvCommon.context
            when (menuId) {
                12 -> {
                    // Blocks the upload when the last phone-group request found no instances.
                    // Before that request finishes, the default of true lets the tap through.
                    if (!isHasPhone) {
                        AppUtils.showToast("请先购买设备")
                        return@bindMenu
                    }
                    CommonUtils2.openCloudSpace(context)
                }
                13 -> {
                    context.startActivity(Intent(context, PhoneCacheClearActivity::class.java))
                }
                4 -> {
                    context.startActivity(
                        Intent(
                            context,
                            PhoneSettingActivity::class.java
                        )
                    )
                }
                3 -> {
                    context.startActivity(
                        Intent(
                            context,
                            PhoneManagerActivity::class.java
                        )
                    )
                }
                10 -> {
                    context.startActivity(
                        Intent(
                            context,
                            PhoneAuthorizeActivity::class.java
                        )
                    )
                }
                7 -> {
                    scopeNetLife { with(SignInStatusLoader) { load(false, childFragmentManager) } }
                        .catch { }
                }
                6 -> context.startActivity(Intent(context, ToolsMallActivity::class.java))
                14 -> context.startActivity(
                    Intent(
                        context,
                        PhoneNetCheckActivity::class.java
                    )
                )
            }

        }
        // Each header click uses the fragment's context and does nothing when the fragment is
        // detached and context is null.
        mViewBind.apply {
            ivSetting.setOnClick {
                context?.let {
                    it.startActivity(Intent(it, MineSettingActivity::class.java))
                }
            }
            // The context is captured before the asynchronous URL request and is then passed to
            // openOnlineServiceUrl when the answer arrives.
            ivService.setOnClick {
                context?.let { onlineContext ->
                    requestOnlineServiceUrl { url ->
                        openOnlineServiceUrl(onlineContext, url)
                    }
                }
            }
            ivMsgCenter.setOnClick {
                context?.let {
                    it.startActivity(Intent(it, MineMsgCenterActivity::class.java))
                }
            }
            ivAvatar.setOnClick {
                context?.let {
                    it.startActivity(Intent(it, MineModifyMsgActivity::class.java))
                }
            }
        }
    }

    /**
     * Configures the receiver as a four-column grid with one item layout and forwards each item's
     * menuId to l when the item is tapped. Models are set only when list is non-null.
     */
    private fun RecyclerView.bindMenu(
        list: List<MenuMineBean>? = null,
        l: (Int) -> Unit
    ) {
        grid(4).setup {
            addType<MenuMineBean>(R.layout.item_mine_bottom_menu)
            onBind {
                getBinding<ItemMineBottomMenuBinding>().run {
                    val model = getModel<MenuMineBean>()
                    ivIcon.setImageResource(model.icon)
                    tvText.text = model.text
                    // A tagIcon of 0 both clears the badge image and hides the badge view.
                    ivTag.setImageResource(model.tagIcon)
                    ivTag.setVisible(model.tagIcon != 0)
                    root.setOnClick {
                        l.invoke(model.menuId)
                    }
                }
            }
        }
        if (list != null) {
            models = list
        }
    }

    companion object {
        private const val ONLINE_SERVICE_U = "YOUR_ONLINE_SERVICE_ID"

        /**
         * Rejects empty or invalid URLs with a toast. It then tries UrlRouter.tryOpenExternal and
         * falls back to OnlineServiceWebActivity, passing the title and url extras.
         */
        private fun openOnlineServiceUrl(context: Context, url: String) {
            if (url.isEmpty() || !isValidUrl(url)) {
                AppUtils.showToast("地址异常")
                return
            }

            if (!UrlRouter.tryOpenExternal(context, url)) {
                val intent = Intent(context, OnlineServiceWebActivity::class.java)
                intent.putExtra("title", "联系客服")
                intent.putExtra("url", url)
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }
}
