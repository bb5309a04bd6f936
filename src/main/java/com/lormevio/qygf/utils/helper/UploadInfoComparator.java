/*
 * Orders upload records in one of two ways chosen by mode. Mode 0 puts records that are not yet
 * synced before synced ones. Any other mode sorts by upload start time, earliest first.
 */
package com.lormevio.qygf.utils.helper;

import com.lormevio.qygf.bean.upload.UploadInfo;

import java.util.Comparator;

public final class UploadInfoComparator implements Comparator {
    public final int mode;

    public UploadInfoComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object obj, Object obj_2) {

        switch (mode) {
            case 0:
                com.lormevio.qygf.bean.upload.UploadInfo uploadInfo = (UploadInfo) obj;
                com.lormevio.qygf.bean.upload.UploadInfo uploadInfo2 = (UploadInfo) obj_2;

                long uploadSyncTime = uploadInfo.getUploadSyncTime();
                boolean otherSynced = false;
                // A sync time of zero counts as not synced. Since false compares below true,
                // unsynced records come first.
                boolean synced = uploadSyncTime != 0;
                if (uploadInfo2.getUploadSyncTime() != 0) {
                    otherSynced = true;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(synced, otherSynced);
            default:
                // Every mode other than 0 falls through to this case, including negative values.
                return kotlin.comparisons.ComparisonsKt.compareValues(((UploadInfo) obj).getUploadStartTime(), ((UploadInfo) obj_2).getUploadStartTime());
        }
    }
}
