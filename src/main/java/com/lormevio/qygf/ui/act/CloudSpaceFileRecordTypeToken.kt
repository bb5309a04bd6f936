package com.lormevio.qygf.ui.act

import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.bean.res.CloudSpaceFileRecord

// CloudSpaceFileRecord 的 Gson 类型标记
class CloudSpaceFileRecordTypeToken : TypeToken<CloudSpaceFileRecord>()
