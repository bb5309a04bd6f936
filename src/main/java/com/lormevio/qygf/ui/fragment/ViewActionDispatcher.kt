/*
 * Sends a one-argument callback to one of many fragment and dialog handlers chosen by integer
 * code. It casts the captured owner and param and the call argument p1 to the types that handler
 * expects. Codes 5, 6 and 14 are load-more checks, 26 fills the query of an upload request, and 27
 * and above close a dialog before running a stored action. If a code is paired with the wrong
 * captured values, the casts throw ClassCastException when invoke runs, not when the dispatcher is
 * built.
 */
package com.lormevio.qygf.ui.fragment

import android.app.Dialog
import android.content.Context
import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.MenuMineBean
import com.lormevio.qygf.bean.MenuTxtCheckBean
import com.lormevio.qygf.bean.PhonePlayNetLine
import com.lormevio.qygf.bean.res.CloudSpaceFileRecord
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.PhoneOrderInfo
import com.lormevio.qygf.databinding.FragmentLoginPhoneBinding
import com.lormevio.qygf.databinding.FragmentLoginPwdBinding
import com.lormevio.qygf.databinding.FragmentMineBinding
import com.lormevio.qygf.databinding.FragmentPhoneAuthorizeBinding
import com.lormevio.qygf.databinding.FragmentPhoneAuthorizeManagerBinding
import com.lormevio.qygf.databinding.FragmentPhoneAuthorizeRecordBinding
import com.lormevio.qygf.databinding.FragmentPhoneOrderListBinding
import com.lormevio.qygf.databinding.FragmentPhonePlayProPhoneListDialogBinding
import com.lormevio.qygf.databinding.ItemClipboardBinding
import com.lormevio.qygf.ui.act.UiActionDispatcher

/**
 * Single-argument callback that forwards to the handler selected by [action],
 * using [owner] and [param] as the captured values.
 */
class ViewActionDispatcher(
    val action:Int,
    val owner:Any?,
    val param:Any?
):Function1<Any?,Any?>{

    /**
     * The order of arguments differs from handler to handler. In some branches owner is a binding,
     * item or holder and param is the fragment, so each branch's casts must match how its creator
     * built the dispatcher.
     */
    override fun invoke(p1: Any?): Any? {
        when(action){
            0 -> return  LoginPhoneFragment.submitPhoneToOneKey(owner as LoginPhoneFragment, param as FragmentLoginPhoneBinding, p1 as View)
            1 -> return  LoginPwdFragment.onSwitchPhoneClick(param as FragmentLoginPwdBinding, owner as LoginPwdFragment, p1 as View)
            // Here owner is the binding and param is the fragment, the reverse of codes 0 and 1,
            // and p1 is an Int, not a View.
            2 -> return  MineFragment.onServiceMenuClick(owner as FragmentMineBinding, param as MineFragment, p1 as Int)
            // owner is itself a (Any?)->Unit callback handed through to the handler.
            3 ->return MineFragment.onMenuItemClick(owner as (Any?)->Unit, param as MenuMineBean, p1 as View)
            4 -> return   PhoneAuthorizeFragment.onNumChanged(owner as PhoneAuthorizeFragment, param as FragmentPhoneAuthorizeBinding, p1 as Long)
            5 -> {
                // p1 is cast only as a type check. The result says whether more pages remain:
                // totalPage 3 with page index 2 gives true, and index 3 gives false.
                p1 as BindingAdapter
                return (owner as ListPageResponse<*>).totalPage > (param as FragmentPhoneAuthorizeManagerBinding).page.index
            }
            6 -> {
                p1 as BindingAdapter
                return (owner as ListPageResponse<*>).totalPage > (param as FragmentPhoneAuthorizeRecordBinding).page.index
            }
            7 -> return  PhoneFileUploadAppFragment.onUploadClick(owner as PhoneFileUploadAppFragment, param as Context, p1 as View)
            8 -> return  PhoneFileUploadImageFragment.onUploadClick(owner as PhoneFileUploadImageFragment, param as Context, p1 as View)
            // The bind handlers receive the adapter as param and the view holder being bound as
            // p1.
            9 -> return  PhoneGoodsFragment.bindGoodsItem(owner as PhoneGoodsFragment, param as BindingAdapter, p1 as BindingAdapter.BindingViewHolder)
            10 -> return   PhoneInstanceCommandFragment.onCommandPhoneClick(owner as PhoneInstance, param as PhoneInstanceCommandFragment, p1 as View)
            11 -> return  PhoneInstanceFragment.handlePhoneHomeClick(owner as PhoneInstanceFragment, param as PhoneInstance, p1 as View)
            12 -> return  PhoneMainFragment.bindGridPhoneItemOnClick(owner as PhoneMainFragment, param as PhoneInstance, p1 as View)
            13 -> return PhoneOrderListFragment
                        .openOrderDetail(owner as BindingAdapter.BindingViewHolder, param as PhoneOrderInfo, p1 as View)
            14 -> {
                p1 as BindingAdapter
                return (owner as ListPageResponse<*>).totalPage > (param as FragmentPhoneOrderListBinding).page.index
            }
            15 -> return  PhonePlayClipBoardDialog.bindClipboardItem(owner as BindingAdapter, param as PhonePlayClipBoardDialog, p1 as BindingAdapter.BindingViewHolder)
            16 -> return  PhonePlayClipBoardDialog.onCopyClick(owner as ItemClipboardBinding, param as PhonePlayClipBoardDialog, p1 as View)
            17 -> return  PhonePlayMenuDialogFragment.onMenuPhoneClick(owner as PhoneInstance, param as PhonePlayMenuDialogFragment, p1 as View)
            18 -> return  PhonePlayMenuDialogFragment.onBindFloatMenuItem(owner as PhonePlayMenuDialogFragment, param as (Any?)->Unit, p1 as BindingAdapter.BindingViewHolder)
            19 -> return   PhonePlayNetLineDialogFragment.onNetLineClick(owner as PhonePlayNetLineDialogFragment, param as PhonePlayNetLine, p1 as View)
            20 -> return  PhonePlayProPhoneListDialogFragment.toggleGroupVisibility(owner as PhonePlayProPhoneListDialogFragment, param as FragmentPhonePlayProPhoneListDialogBinding, p1 as View)
            21 -> return   PhonePlayProPhoneListDialogFragment.onProPhoneClick(owner as PhonePlayProPhoneListDialogFragment, param as PhoneInstance, p1 as View)
            22 -> return   PhonePlayProResolutionDialogFragment.onResolutionClick(owner as MenuTxtCheckBean, param as PhonePlayProResolutionDialogFragment, p1 as View)
            23 -> return   PhoneServerRoomDialogFragment.bindRoomItem(owner as PhoneServerRoomDialogFragment, param as BindingAdapter, p1 as BindingAdapter.BindingViewHolder)
            24 -> return  PopupMenuDialogFragment.onMenuItemClick(owner as PopMenuItem, param as PopupMenuDialogFragment, p1 as View)
            25 -> return   ToolsMallGoodsOptionDialogFragment.bindOptionHolder(owner as ToolsMallGoodsOptionDialogFragment, param as BindingAdapter, p1 as BindingAdapter.BindingViewHolder)
            // Adds to the request the query for pushing a cloud-space file to instances. The
            // target instance ids in param are joined with commas, so [101, 102] becomes
            // "101,102".
            26 -> { (owner  as CloudSpaceFileRecord).run {
                    p1 as BodyRequest
                    p1.addQuery("file_url",filePath)
                    p1.addQuery("instance_id",(param as List<*>).joinToString(","))
                    p1.addQuery("file_md5",fileMd5)
                    // App files get ".apk" added to the name, auto_install set to 1 and their
                    // package name. Other files keep their name and get the Pictures path under
                    // customizeF_file_path.
                    if (isAppFile){
                        p1.addQuery("file_name","$fileName.apk")
                        p1.addQuery("auto_install","1")
                        p1.addQuery("file_package",filePackageName)
                    }else{
                        p1.addQuery("file_name",fileName)
                        p1.addQuery("customizeF_file_path","Pictures")
                    }
                }
                // The request is changed in place, so nothing is returned but Unit.
                return Unit
            }
            // Codes 27, 28 and any other code all call dismiss on the owner dialog before invoking
            // the stored no-argument action. They differ only in the type that action is cast to.
            27 -> {val fw=(param as FragmentActionDispatcher);(owner as Dialog).dismiss() ; fw() ; return Unit }
            28 -> {val fw=(param as a7.a_2);(owner as Dialog).dismiss() ; fw() ; return Unit }
            else -> {val fw=(param as UiActionDispatcher);(owner as Dialog).dismiss() ; fw() ; return Unit }
        }
    }
}
