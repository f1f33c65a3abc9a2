/*
 * Holds editor recommendation page data: a Poster mapped onto BaseEditor and an Apps list whose
 * Data entries are mapped onto BaseGame. Every field is nullable, so partial JSON still decodes.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseEditor
import com.zenbeno.model.Base.BaseGame
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditorPageData(
  val poster: Poster?,
  val apps: Apps?
) {
  /**
   * 推荐官方信息
   */
  @JsonClass(generateAdapter = true)
  data class Poster(
    override val gameCount: Int?,
    override val icon: String?,
    override val id: Int?,
    override val introduce: String?,
    override val name: String?,
    override val postCount: Int?,
    override val score: Double?
  ): BaseEditor() {






  }

  /**
   * 给你推荐的游戏列表
   */



  @JsonClass(generateAdapter = true)
  data class Apps(
    val data: List<Data?>?,
    val total: Int?
  )

  /**
   * 推荐游戏对应信息
   */
  @JsonClass(generateAdapter = true)
  data class Data(
    override val id: Int?,
    override val icon: String?,
    override val name: String?,
    val score: Double?,
    val slogen: String?
  ): BaseGame() {



    /**
     * BaseGame's subtitle is served from slogen, while image and type have no source in this JSON
     * and always read null.
     */
    override val subtitle: String? get() = slogen

    override val image: String? get() = null

    override val type: Int? get() = null

  }
}
