/*
 * Chains a tie-breaker onto another ordering, chosen by mode: the delegate decides first, and only
 * a tie falls through to this class's own rule. Modes 0 and 1 order discover articles and mode 2
 * orders upload records. Any other mode orders toggle-group buttons and uses the delegate as their
 * group. Because mode 1's delegate is itself a SortingComparator, tie-breakers can be stacked.
 */
package com.lormevio.qygf.ui.fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lormevio.qygf.bean.res.DiscoverArticle;
import com.lormevio.qygf.bean.upload.UploadInfo;
import com.lormevio.qygf.utils.helper.UploadInfoComparator;

import app.camera.SortComparator;

import java.util.Comparator;

public final class SortingComparator implements Comparator {
    public final int mode;

    public final Object delegate;

    public SortingComparator(int mode, Object delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (this.mode) {
            case 0:
                int result = ((SortComparator) this.delegate).compare(o1, o2);
                if (result == 0) {
                    // Ties are ordered by the article's sort field parsed as an integer,
                    // ascending. "2" therefore comes before "10", which a string comparison would
                    // reverse. A non-numeric sort value throws NumberFormatException.
                    result = kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(Integer.parseInt(((DiscoverArticle) o1).getSort())), Integer.valueOf(Integer.parseInt(((DiscoverArticle) o2).getSort())));
                }
                return result;
            case 1: {
                int res = ((SortingComparator) this.delegate).compare(o1, o2);
                if (res == 0) {
                    // The arguments are swapped here, so ties put the later creation time first,
                    // giving a descending order.
                    res = kotlin.comparisons.ComparisonsKt.compareValues(((DiscoverArticle) o2).getCreateTime(), ((DiscoverArticle) o1).getCreateTime());
                }
                return res;
            }
            case 2:
                int r = ((UploadInfoComparator) this.delegate).compare(o1, o2);
                if (r == 0) {
                    // The same swap puts the most recently synced upload first, so sync times of
                    // 200 and 100 order the 200 record ahead.
                    r = kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((UploadInfo) o2).getUploadSyncTime()), Long.valueOf(((UploadInfo) o1).getUploadSyncTime()));
                }
                return r;
            default: {
                MaterialButton m1 = (MaterialButton) o1;
                MaterialButton m2 = (MaterialButton) o2;
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) this.delegate;
                // Boolean ordering puts false before true, so unchecked buttons come first, then
                // unpressed ones, then lower child indexes. For example, two unchecked, unpressed
                // buttons at indexes 3 and 1 are ordered 1 before 3.
                int res = Boolean.valueOf(m1.isChecked()).compareTo(Boolean.valueOf(m2.isChecked()));

                if (res == 0) {
                    res = Boolean.valueOf(m1.isPressed()).compareTo(Boolean.valueOf(m2.isPressed()));
                    if (res == 0) {
                        res = Integer.valueOf(group.indexOfChild(m1)).compareTo(Integer.valueOf(group.indexOfChild(m2)));
                    }

                }
                return res;
            }
        }
    }
}
