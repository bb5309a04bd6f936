/*
 * Builds the query block for the sync-change request from an instance id and a flag.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.request.BodyRequest

class SyncChangeQuery(val instanceId: String,val typeFlag:Boolean) :((BodyRequest)->Unit) {
    override fun invoke(request: BodyRequest) {
       request.addQuery("instance_id",instanceId)
       // A true flag sends type "2" and a false flag sends "1".
       request.addQuery("type",if(typeFlag)"2" else "1")
    }



}
