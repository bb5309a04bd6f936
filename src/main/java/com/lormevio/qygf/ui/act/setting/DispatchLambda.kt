package com.lormevio.qygf.ui.act.setting

import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.net.scope.AndroidScope
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.MenuBean
import com.lormevio.qygf.bean.res.CloudSpaceFileRecord
import com.lormevio.qygf.databinding.FragmentCloudSpaceListBinding
import com.lormevio.qygf.databinding.FragmentDiscoverArticleBinding
import com.lormevio.qygf.databinding.FragmentDiscoverBinding
import com.lormevio.qygf.databinding.FragmentGameListBinding
import com.lormevio.qygf.databinding.FragmentGameRecommendBinding
import com.lormevio.qygf.databinding.FragmentGameServerListDialogBinding
import com.lormevio.qygf.databinding.FragmentPhoneAuthorizeBinding
import com.lormevio.qygf.databinding.FragmentPhoneOrderListBinding
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.ui.act.HomeTabsInitializer
import com.lormevio.qygf.ui.act.PhoneGroupDetailBinder
import com.lormevio.qygf.ui.fragment.CloudSpaceListFragment
import com.lormevio.qygf.ui.fragment.DiscoverArticleListFragment
import com.lormevio.qygf.ui.fragment.DiscoverFragment
import com.lormevio.qygf.ui.fragment.GameListFragment
import com.lormevio.qygf.ui.fragment.GamePhoneListDialogFragment
import com.lormevio.qygf.ui.fragment.GameRecommendFragment
import com.lormevio.qygf.ui.fragment.GameServerListDialogFragment
import com.lormevio.qygf.ui.fragment.GameWebMoreDialog
import com.lormevio.qygf.ui.fragment.InviteBannerFragment
import com.lormevio.qygf.ui.fragment.MultiActionLambda
import com.lormevio.qygf.ui.fragment.PhoneAuthorizeFragment
import com.lormevio.qygf.ui.fragment.PhoneAuthorizeRecordFragment
import com.lormevio.qygf.ui.fragment.PhoneMultiSelectFragment
import com.lormevio.qygf.ui.fragment.PhoneOrderListFragment
import com.lormevio.qygf.ui.fragment.PhonePlayClipBoardDialog
import com.lormevio.qygf.ui.fragment.PhonePlayNetLineDialogFragment
import com.lormevio.qygf.ui.fragment.PhonePlayProPhoneListDialogFragment
import com.lormevio.qygf.ui.fragment.PhonePlayProResolutionDialogFragment
import com.lormevio.qygf.ui.fragment.PhoneServerRoomDialogFragment
import com.lormevio.qygf.ui.fragment.PopupMenuDialogFragment
import com.lormevio.qygf.ui.fragment.SignInDialogFragment
import com.lormevio.qygf.ui.fragment.ToolsMallGoodsOptionDialogFragment
import com.lormevio.qygf.utils.ConstantLayoutIdOne
import com.lormevio.qygf.utils.ConstantLayoutIdTwo
import com.lormevio.qygf.utils.ext.navigateToStartPage
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Reflection

/**
 * Routes one two-argument callback to the handler picked by kind. obj is the captured receiver,
 * and p1 and p2 are the call arguments. Every branch casts without checking, so pairing a kind
 * with the wrong obj or argument types throws ClassCastException.
 */
class DispatchLambda (val kind:Int,val obj:Any): Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Kinds 0 to 28 each have their own branch. Any other value falls to the last branch,
        // which requires obj to be a HomeTabsInitializer.
        return when(kind){
			 0-> {
 val activity = (obj as PhonePermissionActivity)
 val adapter = (p1 as BindingAdapter)
 val layout = R.layout.item_phone_permission
 // register the item layout for String models, as BindingAdapter.addType does
 if (Modifier.isInterface(String::class.java.modifiers)) {
    adapter.interfacePool[Reflection.typeOf(String::class.java)] = InterfaceLayoutProvider(layout)
 } else {
    adapter.typePool[Reflection.typeOf(String::class.java)] = TypeLayoutProvider(layout)
 }
 // Kind 1 binds each permission row. Kind 0 would finish the activity instead.
 adapter.onBind(PhonePermissionItemAction(activity,1))
 // Returned because invoke must return a non-null Any.
 Unit
}
			 1-> {
 // This kind and kinds 3, 4, 6, 9, 10, 12, 16 and 24 receive a scope error callback's arguments,
 // an AndroidScope and its Throwable.
 CloudSpaceListFragment.stateBack((obj as FragmentCloudSpaceListBinding),(p1 as AndroidScope),(p2 as Throwable))
}
			 2-> {
 // Only the list itself is cast, so its element type is not checked here.
 CloudSpaceListFragment.onRecordListLoaded((obj as CloudSpaceFileRecord),(p1 as CloudSpaceFileRecord),(p2 as List<*>))
}
			 3-> {
 DiscoverArticleListFragment.onError((obj as FragmentDiscoverArticleBinding),(p1 as AndroidScope),(p2 as Throwable))
}
			 4-> {
 DiscoverFragment.onError((obj as FragmentDiscoverBinding),(p1 as AndroidScope),(p2 as Throwable))
}
			 5-> {
 // Kinds 5, 13 and 15 take a StateLayout refresh callback's arguments. p2 is passed through uncast
 // and may be null.
 DiscoverFragment.onStatusRefresh((obj as DiscoverFragment),(p1 as StateLayout),p2)
}
			 6-> {
 GameListFragment.onGameListError((obj as FragmentGameListBinding),(p1 as AndroidScope),(p2 as Throwable))
}
			 7-> {
 // Kinds 7, 8, 11, 14 and 18 to 23 and 25 are adapter setup blocks taking the adapter and its
 // RecyclerView.
 GamePhoneListDialogFragment.setupPhoneList((obj as GamePhoneListDialogFragment),(p1 as BindingAdapter),p2 as RecyclerView)
}
			 8-> {
 GameRecommendFragment.setupGameRecyclerAdapter((obj as GameRecommendFragment),(p1 as BindingAdapter),p2 as RecyclerView)
}
			 9-> {
 GameRecommendFragment.onRequestError((obj as FragmentGameRecommendBinding),(p1 as AndroidScope),(p2 as Throwable))
}
			 10-> {
 GameServerListDialogFragment.onLoadError((obj as FragmentGameServerListDialogBinding),(p1 as AndroidScope),(p2 as Throwable))
}
			 11-> {
 GameWebMoreDialog.setupAdapter((obj as GameWebMoreDialog),(p1 as BindingAdapter),p2 as RecyclerView)
}
			 12-> {
 InviteBannerFragment.onBannerLoadError((obj as InviteBannerFragment),(p1 as AndroidScope),(p2 as Throwable))
}
			 13-> {
 PhoneAuthorizeFragment.handleRefresh((obj as FragmentPhoneAuthorizeBinding),(p1 as StateLayout),p2)
}
			 14-> {
 PhoneAuthorizeRecordFragment.setupRecordList((obj as PhoneAuthorizeRecordFragment),(p1 as BindingAdapter),(p2 as RecyclerView))
}
			 15-> {
 PhoneMultiSelectFragment.handleRequest((obj as PhoneMultiSelectFragment),(p1 as StateLayout),p2)
}
			 16-> {
 PhoneOrderListFragment.handlePhoneOrderListError((obj as FragmentPhoneOrderListBinding),(p1 as AndroidScope),(p2 as Throwable))
}
			 17-> {
 PhoneOrderListFragment.handleEmptyBuyButtonClick((obj as PhoneOrderListFragment),(p1 as View),p2)
}
			 18-> {
 PhonePlayClipBoardDialog.setupClipboardList((obj as PhonePlayClipBoardDialog),(p1 as BindingAdapter),p2 as RecyclerView)
}
			 19-> {
 PhonePlayNetLineDialogFragment.setupList((obj as PhonePlayNetLineDialogFragment),(p1 as BindingAdapter),p2 as RecyclerView)
}
			 20-> {
 PhonePlayProPhoneListDialogFragment.setupPhoneListData((obj as PhonePlayProPhoneListDialogFragment),(p1 as BindingAdapter),(p2 as RecyclerView))
}
			 21-> {
 PhonePlayProResolutionDialogFragment.setupResolutionList((obj as PhonePlayProResolutionDialogFragment),(p1 as BindingAdapter),p2 as RecyclerView)
}
			 22-> {
 PhoneServerRoomDialogFragment.setupRoomList((obj as PhoneServerRoomDialogFragment),(p1 as BindingAdapter),p2 as RecyclerView)
}
			 23-> {
 PopupMenuDialogFragment.setupMenuList((obj as PopupMenuDialogFragment),(p1 as BindingAdapter),p2 as RecyclerView)
}
			 24-> {
 SignInDialogFragment.onSignInError((obj as SignInDialogFragment),(p1 as AndroidScope),(p2 as Throwable))
}
			 25-> {
 ToolsMallGoodsOptionDialogFragment.setupOptionList((obj as ToolsMallGoodsOptionDialogFragment),(p1 as BindingAdapter),p2 as RecyclerView)
}
			 26-> {
 val myServer = ( obj as PopupWindow )
 val adapter = (p1 as BindingAdapter)
 val layout = R.layout.item_home_menu_pop
 // register the item layout for MenuBean models, as BindingAdapter.addType does
 if (Modifier.isInterface(MenuBean::class.java.modifiers)) {
    adapter.interfacePool[Reflection.typeOf(MenuBean::class.java)] = ConstantLayoutIdOne(layout)
 } else {
    adapter.typePool[Reflection.typeOf(MenuBean::class.java)] = ConstantLayoutIdTwo(layout)
 }
 adapter.onBind(MultiActionLambda(10, myServer))
 Unit
}
			 27-> {
 (obj as BasicActivity).navigateToStartPage()
 Unit
}
			 28-> {
 (obj as PhoneGroupDetailBinder).invoke(null)
(p1 as AndroidScope).catchResError((p2 as Throwable))
 Unit
}
			 else-> {
 (obj as HomeTabsInitializer).invoke()
(p1 as AndroidScope).handleError((p2 as Throwable))
 Unit
}
		}
    }
}
