/*
 * Runs one message from the cloud phone screen on the activity, where action chooses how data is
 * read. For actions 0 and 4, a data value that equals RESTART exactly resets currentInstanceCode,
 * with PhonePlayBdAction kind 0 or 1 as the callback. Any other data is parsed as JSON with type
 * and data keys, and a PAY type opens PayWebActivity when its data contains http. The two actions
 * differ on bad JSON: action 0 drops the error silently, while action 4 prints the stack trace.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.basic.PayWebActivity
import com.lormevio.qygf.utils.ext.copyToClipboard
import com.lormevio.qygf.utils.ext.resetInstance
import org.json.JSONObject

/**
 * Runnable whose behaviour is picked by action: 0 and 4 handle restart or pay messages, 1 goes to
 * requestPermission, 3 copies data to the clipboard, and 2 and every other value apply a net-line
 * JSON.
 */
internal class PhonePlayTask(
   private val activity: PhonePlayBdActivity,
   private val data :String,
   private val action :Int ,) : Runnable {

    /**
     * The same as the primary constructor, with data given before activity.
     */
    constructor(data: String, activity: PhonePlayBdActivity, action: Int) : this(activity, data, action)

    override fun run() {
        when(action){
            0->{
                // The comparison is exact and case-sensitive, so a value such as restart is parsed
                // as JSON instead.
                if(data == "RESTART"){
                    activity.resetInstance(
                        activity.currentInstanceCode,
                        callback = PhonePlayBdAction(
                            activity,
                            0
                        )
                    )
                }else{
                    runCatching {
                        val json = JSONObject(data)
                        // optString returns an empty string for a missing key, so a missing data
                        // key never contains http and nothing opens.
                        val type = json.optString("type") // 获取 type
                        val dataStr = json.optString("data") // 获取 data
                        when(type){
                            "PAY" ->{
                                if(dataStr.contains("http")){
                                    PayWebActivity.launch(activity,"", dataStr)
                                }
                            }
                        }
                    }
                }
            }
            1->{
                activity.requestPermission(data)
            }
            2->{
                activity.updateNetLine(data)
            }
            3->{
                // Any exception from copying to the clipboard is discarded.
                runCatching { activity.copyToClipboard(data) }

            }
            4->{
                if(data == "RESTART"){
                    activity.resetInstance(
                        activity.currentInstanceCode,
                        PhonePlayBdAction(
                            activity,
                            1
                        )
                    )

                }else{
                    try {
                        val jsonObject = JSONObject(data)
                        val type = jsonObject.optString("type")
                        val msg = jsonObject.optString("data")
                        if(type == "PAY"){
                            if(msg.isNotEmpty() && msg.contains("http")){
                                PayWebActivity.launch(activity,"", msg)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // Applies the net line exactly as action 2 does.
                activity.updateNetLine(data)
            }
        }
    }
}
