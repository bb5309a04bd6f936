/*
 * Serializable page of cloud space file records, with total and used storage sizes.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName keys set the JSON names, so renaming a property keeps its wire key.
 */
@Serializable
data class CloudSpaceFileRecordRes(
	@SerialName("file_size")
	val totalSize: Long = 0,
	@SerialName("user_size")
	val usedSize: Long = 0,
	@SerialName("remaining_Percentage")
	val percent: String = "",
	val list: MutableList<CloudSpaceFileRecord> = mutableListOf(),
	val page: Int = 0,
	val count: String = "",
)
