/*
 * Gson type token that captures List<SavedLoginAccount> for parsing.
 */
package com.lormevio.qygf.utils.helper

import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.bean.res.SavedLoginAccount

class AccountSwitchHelperDecodeAccountsLambda0FromJson1 : TypeToken<List<SavedLoginAccount>>() {
}
