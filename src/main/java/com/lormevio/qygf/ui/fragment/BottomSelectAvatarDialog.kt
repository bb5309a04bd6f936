/*
 * Bottom sheet for changing the user's avatar, either from a four-column grid of presets or from
 * one image picked in the system gallery. Tapping a preset only stores its URL in
 * selectedAvatarUrl and previews it in ivCurrentAvatar. The callback receives that URL only when
 * Confirm is pressed. A gallery pick instead dismisses the dialog and passes the picked file's
 * real path to the callback at once. The gallery route is offered only when no uploaded avatar
 * awaits review and the channel is official. onResume pins the window to the bottom at full width.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import android.support.v4.media.session.f_2
import android.view.Gravity
import android.view.ViewGroup
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicDialogFragment
import com.lormevio.qygf.bean.res.AvatarListRes
import com.lormevio.qygf.bean.res.DefaultAvatar
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.FragmentBottomAvatarBinding
import com.lormevio.qygf.databinding.ItemDefaultAvatarBinding
import com.lormevio.qygf.utils.AppChannels
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.SessionManager
import engine.ImageCompressEngine
import callback.OnResultCallback

class BottomSelectAvatarDialog(private var avatarListRes: AvatarListRes? = null,
                              private var onResultCallBack: OnResultCallback? = null) :
    BasicDialogFragment<FragmentBottomAvatarBinding>() {

    /**
     * Stays empty until a preset is tapped. Each tap overwrites it, so only the last tap is
     * reported on Confirm.
     */
    var selectedAvatarUrl: String = ""

    override fun createObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Made again by the system (a rotation, a restored process) it has no list nor callback,
        // and closes.
        val avatarListRes = avatarListRes ?: return dismiss()
        val onResultCallBack = onResultCallBack ?: return dismiss()

        // When the session has no user, it is rebuilt from the JSON stored under "params_user". If
        // nothing is stored there, userInfo stays null and the current-avatar image gets a null
        // headImg.
        if (null == SessionManager.userInfo) {
            var userJson = PrefsManager.getInstance().getString("params_user")
            userJson?.let {
                SessionManager.userInfo = GsonUtils.fromJson(it, UserInfo::class.java)
            }
        }
        val userInfo = SessionManager.userInfo

        // 设置当前用户头像
        f_2.O(mViewBind.ivCurrentAvatar, userInfo?.headImg)

        // 设置头像预设列表
        mViewBind.rvList.grid(4).setup {
            addType<DefaultAvatar>(R.layout.item_default_avatar)
            onBind {
                val itemBinding = getBindingOrNull<ItemDefaultAvatarBinding>()
                if (itemBinding != null) {
                    val item = getModel<DefaultAvatar>()
                    f_2.O(itemBinding.ivIcon, item.defaultUrl)

                    // The handler captures the item bound to this cell, so a recycled cell reports
                    // the preset it currently shows.
                    itemBinding.ivIcon.setOnClickListener {
                        selectedAvatarUrl = item.defaultUrl
                        f_2.O(mViewBind.ivCurrentAvatar, item.defaultUrl)
                    }
                }
            }
        }.models = avatarListRes.defaultHead

        mViewBind.tvCancel.setOnClickListener {
            dismiss()
        }
        mViewBind.tvConfirm.setOnClickListener {
            // If no preset was tapped, Confirm just closes the dialog without calling back.
            if (selectedAvatarUrl.isNotEmpty()) {
                onResultCallBack.onResult(selectedAvatarUrl)
            }
            dismiss()
        }
        // 已提交待审核的头像
        if (null != avatarListRes.reviewAvatar) {
            mViewBind.tvAvatarContent.text = "待审核头像"
            f_2.P(mViewBind.ivAvatarSelect, avatarListRes.reviewAvatar?.avatar, null, 6)
        } else {
            // 点击选择头像，走系统相册选择图片
            mViewBind.ivAvatarSelect.setOnClick {
                PictureSelector.create(this)
                    .openSystemGallery(SelectMimeType.ofImage())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setCompressEngine(ImageCompressEngine())
                    .isOriginalControl(true)
                    .forSystemResult(object : OnResultCallbackListener<LocalMedia?> {
                        override fun onResult(result: ArrayList<LocalMedia?>?) {
                            // 成功返回
                            if (null != result && result.isNotEmpty()) {
                                dismiss()
                                onResultCallBack.onResult(result[0]!!.realPath)
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
        // 是否是官方包
        if (!AppChannels.isOfficial()) {
            mViewBind.llAvatarContent.hide()
            mViewBind.ivAvatarSelect.hide()
        }
    }

    override fun onResume() {
        super.onResume()
        // The window settings apply only when the attributes are non-null. They are re-applied
        // each time the dialog resumes.
        val params = dialog?.window?.attributes
        params?.let {
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog?.window?.setGravity(Gravity.BOTTOM)
            dialog?.window?.setWindowAnimations(R.style.bottomToTopAnim)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
