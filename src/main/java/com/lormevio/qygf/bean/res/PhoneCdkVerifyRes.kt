/*
 * Serializable result holding a mutable list of cdk strings, empty when absent.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable data class PhoneCdkVerifyRes(val cdk: MutableList<String> = mutableListOf())
