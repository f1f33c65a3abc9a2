/*
 * Shows a dialog that pages through a list of image strings in a banner view, with a close button
 * that dismisses it. The banner view is registered as an observer of the dialog's lifecycle, given
 * the inner adapter, and set to a 2000 interval, a margin and auto-play. Only then is it handed
 * the image list. The adapter loads each string into its item's ImageView with Glide.
 */
package com.zenbeno.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import bannerconfig.BannerConfig
import com.bumptech.glide.Glide
import com.zenbeno.R
import com.zenbeno.base.BaseDialog
import com.zenbeno.databinding.DialogFullscreenBinding
import com.zhpan.bannerview.a_2
import holder.BaseViewHolder
import utils.ImageTransformation
import utils.dp

class FullScreenDialog(context: Context, private val images: List<String>) :
    BaseDialog<DialogFullscreenBinding>(context, DialogFullscreenBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            ivClose.setOnClickListener { dismiss() }

            bannerView.apply {
                lifecycle.addObserver(this)
                p = ImageBannerAdapter()
                g()
                e()

                j.a().interval = 2000

                val margin = 10f.dp
                j.a().margin = BannerConfig.Margin(margin)

                j.a().autoPlay = true

                // The list is passed last, after the adapter and every setting above are in place.
                b(images)
            }
        }
    }

    inner class ImageBannerAdapter : a_2<String>() {

        override fun b(): Int {
            return R.layout.image_banner_item
        }

        override fun a(
            holder: BaseViewHolder<String>?,
            data: String?
        ) {
            // If the holder is null or the lookup yields null, the bind ends here and the item
            // stays empty.
            val imageView = holder?.findViewById<ImageView>(R.id.banner_iv) ?: return

            // A null string leaves the image view as it was. The same drawable is given to two
            // calls on the request before it loads.
            data?.let {
                Glide.with(context).load(it)
                    .E(ImageTransformation())
                    .v(R.drawable.radio_button_bg)
                    .j(R.drawable.radio_button_bg)
                    .into(imageView)
            }
        }
    }
}
