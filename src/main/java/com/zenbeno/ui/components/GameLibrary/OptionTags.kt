package com.zenbeno.ui.components.GameLibrary

import com.zenbeno.model.Base.BaseTag

/** The filter toolbar's chip for a type filter left at "all" (id 0). */
class AllOptionTag : BaseTag() {
    /**
     * Id 0 is the value that marks this chip as the unfiltered choice.
     */
    override val tagId: Int? = 0
    override val tagName: String? = "全部类型"
}

/** The filter toolbar's chip for a tag filter left at "all" (id 0). */
class DefaultOptionTag : BaseTag() {
    override val tagId: Int? = 0
    override val tagName: String? = "全部标签"
}
