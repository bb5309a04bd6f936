/*
 * Gson type token that keeps the generic List<PhoneInstance> type, which a plain class literal
 * loses to erasure.
 */
package com.lormevio.qygf.ui.act

import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.bean.res.PhoneInstance

private class PhoneInstanceListTypeToken : TypeToken<List<PhoneInstance>>()
