/*
 * Gson type token that captures List<String> for JSON parsing.
 */
package com.lormevio.qygf.utils.helper

import com.google.gson.reflect.TypeToken

class PhoneGroupControlHelperGetControlledCodesFromJson1 : TypeToken<List<String>>() {
}
