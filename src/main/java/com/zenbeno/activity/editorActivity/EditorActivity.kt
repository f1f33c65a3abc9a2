/*
 * Builds the editor page: a toolbar sized over the status bar, a random quote, a rounded image and
 * a list of apps backed by EditorVM. On create it asks the view model to load data for the editor
 * name from the intent, then observes editorLiveData. Each non-null editor fills the header views
 * and submits whatever list appsLiveData holds at that moment. The list's top padding tracks the
 * header's measured height so the first rows start below it.
 */
package com.zenbeno.activity.editorActivity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.zenbeno.R
import com.zenbeno.base.BaseActivity
import com.zenbeno.customView.FloatBall
import com.zenbeno.databinding.ActivityEditorBinding
import com.zenbeno.util.RoundBitmapDrawable
import com.zenbeno.util.dp
import com.zenbeno.util.loadImage

class EditorActivity :
    BaseActivity<ActivityEditorBinding>(ActivityEditorBinding::inflate) {

    val viewModel by lazy {
        ViewModelProvider(this)[EditorVM::class.java]
    }

    /**
     * Lazy, so the editor name is read from the intent the first time the adapter is used.
     */
    private val adapterDelegate by lazy {
        EditorAppAdapter(editorNameDelegate)
    }

    private val editorNameDelegate by lazy {
        // A missing extra becomes an empty string, which is still passed to the load call.
        intent.getStringExtra("editorName").orEmpty()
    }

    private val quotes = listOf(
        "咖啡其实是一种豆浆",
        "我努力的方向是床到沙发",
        "我睡之前还是醒的",
        "成功的男人背后都有一个脊椎",
        "可以放进来，但不可以放感情",
        "不想吃饭，只想吃你",
        "世界上这么多花，但我只想采你的蜜",
        "你懂我深浅，我知你的长短",
        "你别说话了，让我插个嘴先"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        val vToolBar = binding.vToolBar
        val layoutParams = vToolBar.layoutParams
        // Toolbar spans the status bar plus its own 44dp
        layoutParams.height = BarUtils.getStatusBarHeight() + 44f.dp

        vToolBar.layoutParams = layoutParams

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivMore.setOnClickListener(ToolbarClickListener(binding))

        binding.tvQuote.text = quotes.random()

        val originalBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.cpt)
        // The decoded resource is scaled to a 90dp square before it is wrapped for rounded
        // drawing.
        val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, 90f.dp, 90f.dp, true)
        val roundDrawable = RoundBitmapDrawable(scaledBitmap)
        binding.vImage.background = roundDrawable

        binding.rvApps.run {
            val layoutManager = LinearLayoutManager(context)
            this.layoutManager = layoutManager
            this.adapter = adapterDelegate
            addOnScrollListener(EditorScrollListener(this@EditorActivity))
        }

        FloatBall.FloatBallInstaller.install(this@EditorActivity)
        viewModel.run {
            loadEditorPageData(editorNameDelegate)
            editorLiveData.observe(this@EditorActivity) { editor ->
                if (editor != null) {
                    binding.ivEditorAvatar.loadImage(
                        editor.icon,
                        R.drawable.appgallery_view_common_app_default_iconbg
                    )

                    binding.tvEditorName.text = editor.name
                    binding.tvEditorIntroduce.text = editor.introduce
                    // Waits for the pre-draw pass so the height already reflects the new name and
                    // introduction text.
                    binding.containerEditor.doOnPreDraw {
                        binding.rvApps.updatePadding(top = it.height)
                    }

                    // Apps are read here rather than observed; this works because the view model
                    // sets them before the editor.
                    viewModel.appsLiveData.value?.let {
                        adapterDelegate.submitList(it)
                    }
                }
            }
        }
    }
}
