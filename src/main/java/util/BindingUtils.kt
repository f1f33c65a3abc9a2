package util

import android.content.Context
import com.tencent.vasdolly.helper.ChannelReaderUtil

object BindingUtils {

    /** The distribution channel that the packager wrote into the APK, or null. */
    fun getVasDollyChannel(context: Context): String? = ChannelReaderUtil.getChannel(context)
}
