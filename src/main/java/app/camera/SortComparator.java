/*
 * Orders objects of many unrelated kinds, with the kind fixed by sortType when the comparator is
 * built. Most cases cast both arguments to one type, so the collection being sorted must hold only
 * that type. The cases cover sizes by area, phone instances by remaining time or name, VIP levels,
 * game tabs and games, articles by pin flag, JSON elements by text, map entries by string key,
 * files by modification time, and views by top edge or elevation. Cases built on compareValues
 * place null before any non-null value, and swapped arguments reverse that.
 */
package app.camera;

import android.util.Size;
import android.view.View;

import com.google.gson.JsonElement;
import com.lormevio.qygf.bean.res.DiscoverArticle;
import com.lormevio.qygf.bean.res.PhoneInstance;
import com.lormevio.qygf.bean.res.PhoneVipLevel;
import com.lormevio.qygf.bean.res.game.GameInfo;
import com.lormevio.qygf.bean.res.game.GameTabInfo;
import com.lormevio.qygf.bean.res.game.GameWebAreaGame;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

import androidx.core.view.ViewCompat;

public final class SortComparator implements Comparator {
    /**
     * Values with no case of their own, such as 17, 19 or 20, fall to the elevation order in the
     * default branch.
     */
    public final int sortType;

    public SortComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.sortType) {
            case 0:
                Size size = (Size) o1;
                Size size2 = (Size) o2;
                // Ascending by pixel area: 640x480 (307200) sorts before 1280x720 (921600), and
                // signum reduces the difference to -1, 0 or 1.
                return Long.signum((size.getWidth() * size.getHeight()) - (size2.getHeight() * size2.getWidth()));
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((PhoneVipLevel) o1).getLevel(), ((PhoneVipLevel) o2).getLevel());
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((PhoneInstance) o1).getSurplusTime(),
                        ((PhoneInstance) o2).getSurplusTime());
            // Same key as case 2 with the arguments swapped, which gives descending remaining
            // time.
            case 3:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((PhoneInstance) o2).getSurplusTime(),
                        ((PhoneInstance) o1).getSurplusTime());
            // o2 is passed first here too, so tabs with the larger sort value come first.
            case 4:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((GameTabInfo) o2).getSort(), ((GameTabInfo) o1).getSort());
            case 5:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((PhoneInstance) o1).getUserInstanceName(),
                        ((PhoneInstance) o2).getUserInstanceName());
            // Arguments are swapped, so the larger isPinToPop value sorts first.
            case 6:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((DiscoverArticle) o2).isPinToPop(),
                        ((DiscoverArticle) o1).isPinToPop());
            // Descending by hot number, and case 8 orders the same way.
            case 7:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((GameInfo) o2).getGameHotNum(), ((GameInfo) o1).getGameHotNum());
            case 8:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((GameInfo) o2).getGameHotNum(), ((GameInfo) o1).getGameHotNum());
            case 9:
                // Null games are allowed here and give a null key. Because the arguments are
                // swapped, the order is descending by sort, and null keys come last.
                GameWebAreaGame game = (GameWebAreaGame) o2;
                String sort = game != null ? game.getSort() : null;
                GameWebAreaGame game2 = (GameWebAreaGame) o1;
                return kotlin.comparisons.ComparisonsKt.compareValues(sort, game2 != null ? game2.getSort() : null);
            case 10:
                // Compares the serialized JSON text character by character, not the numeric
                // values: 10 and 9 become "10" and "9", and "10" sorts first. Cases 11 and 12 do
                // the same.
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((JsonElement) o1).toString(), ((JsonElement) o2).toString());
            case 11:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((JsonElement) o1).toString(), ((JsonElement) o2).toString());
            case 12:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((JsonElement) o1).toString(), ((JsonElement) o2).toString());
            case 13:
                // Keys are cast to String, so entries with keys of any other type fail here.
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        (String) ((Map.Entry) o1).getKey(), (String) ((Map.Entry) o2).getKey());
            case 14:
                // Same ordering as case 2, and case 15 matches case 3.
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((PhoneInstance) o1).getSurplusTime(),
                        ((PhoneInstance) o2).getSurplusTime());
            case 15:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((PhoneInstance) o2).getSurplusTime(),
                        ((PhoneInstance) o1).getSurplusTime());
            case 16:
                // Newest file first.
                return Long.compare(((File) o2).lastModified(), ((File) o1).lastModified());
            case 18:
                // Oldest file first, the same result as Long.compare on o1's time and then o2's.
                long lastModified = ((File) o1).lastModified();
                long lastModified2 = ((File) o2).lastModified();
                if (lastModified < lastModified2) {
                    return -1;
                }
                return lastModified == lastModified2 ? 0 : 1;
            case 21:
                if (o1 == null) {
                    o2.getClass();
                    throw new ClassCastException();
                }
                throw new ClassCastException();
            case 22:
                // Top edges in pixels, so the int difference orders views from top to bottom.
                return ((View) o1).getTop() - ((View) o2).getTop();
            default:
                View view = (View) o1;
                View view2 = (View) o2;
                // Z is elevation plus translationZ. Higher views return -1 and come first, so the
                // list runs from front to back, and equal Z gives 0.
                float elevation = ViewCompat.getZ(view);
                float elevation2 = ViewCompat.getZ(view2);
                if (elevation > elevation2) {
                    return -1;
                }
                return elevation < elevation2 ? 1 : 0;
        }
    }
}
