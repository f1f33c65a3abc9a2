/*
 * Wraps a BaseTag callback in a function-typed class; invoking it forwards the tag unchanged to
 * that callback.
 */
package com.zenbeno.ui.components.Home

import com.zenbeno.model.Base.BaseTag

internal class CategoriesSectionTagClick(private val onClick: (BaseTag) -> Unit) : (BaseTag) -> Unit {
    public override operator fun invoke(baseTag: BaseTag)  {
      return onClick(baseTag)
    }
}
