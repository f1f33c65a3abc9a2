package util

import android.content.Context
import android.view.View
import com.tencent.vasdolly.helper.ChannelReaderUtil

object BindingUtils {

    /** The distribution channel that the packager wrote into the APK, or null. */
    fun getVasDollyChannel(context: Context): String? = ChannelReaderUtil.getChannel(context)

    /** The view with [id] inside [view] (the hand-written bindings check each one), or null. */
    fun <T : View> findChildViewById(id: Int, view: View): T? = view.findViewById(id)
}
