// Stand-in for hjq ShapeView's ShapeView (not served here): a plain View; the library's shape
// attributes (corners, strokes, gradients) are not read, the view's own background shows.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ShapeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr)
