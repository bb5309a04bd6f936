package android.support.v4.media.session

import android.view.View
import android.widget.ImageView
import com.lormevio.qygf.bean.res.PhoneInstance

/**
 * Child-view lookup for the view bindings, plus the image helpers some screens call through it.
 * Every lookup returns null when the root holds no view with that id, so the binding can report
 * the missing id.
 */
object ViewFinder {

    @JvmStatic
    fun <T : View> find(id: Int, rootView: View): T? = rootView.findViewById(id)

    @JvmStatic
    fun <T : View> findView(id: Int, rootView: View): T? = rootView.findViewById(id)

    @JvmStatic
    fun <T : View> findViewById(id: Int, rootView: View): T? = rootView.findViewById(id)

    @JvmStatic
    fun <T : View> findChildView(id: Int, rootView: View): T? = rootView.findViewById(id)

    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = rootView.findViewById(id)

    @JvmStatic
    fun <T : View> findRequiredView(id: Int, rootView: View): T? = rootView.findViewById(id)

    /** Shows the VIP grade badge of [phone]. */
    @JvmStatic
    fun glideShow(view: ImageView, phone: PhoneInstance?) = f_2.S(view, phone)

    /** Shows the badge image of the grade named [gradeName]. */
    @JvmStatic
    fun loadGradeIcon(view: ImageView, gradeName: String?) = f_2.T(view, gradeName)

    /** Loads [url] with no placeholder. */
    @JvmStatic
    fun loadImage(view: ImageView, url: Any?) = f_2.P(view, url, null, 0)
}
