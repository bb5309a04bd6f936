/*
 * Gson type token for a nullable mutable list of untyped elements.
 */
package com.lormevio.qygf.utils.helper

import com.google.gson.reflect.TypeToken

class AccountSwitchHelperDecodeAccountsLambda2FromJson1 : TypeToken<MutableList<Any?>?>() {
}
