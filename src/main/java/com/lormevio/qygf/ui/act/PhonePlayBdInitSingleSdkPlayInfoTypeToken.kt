/*
 * Gson type token that captures PhonePlayInfoRf for deserialization.
 */
package com.lormevio.qygf.ui.act

import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.bean.PhonePlayInfoRf

private class PhonePlayBdInitSingleSdkPlayInfoTypeToken : TypeToken<PhonePlayInfoRf>()
