package com.lormevio.qygf.utils.helper;

import java.util.ArrayList;

/**
 * 权限配置，提供需要申请的权限集合。
 */
public abstract class PermissionConfig {

    /** 需要申请的权限列表 */
    public static final ArrayList requiredPermissions =
            kotlin.collections.CollectionsKt.arrayListOf(new String[]{"android.permission.READ_PHONE_STATE"});
}
