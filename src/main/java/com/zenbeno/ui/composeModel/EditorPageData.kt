package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseEditor
import com.zenbeno.model.Base.BaseGame
import com.squareup.moshi.JsonClass

/**
 * Both sections are nullable, so a response missing either one still decodes.
 */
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
    val gameCount: Int?,
    val icon: String?,
    val id: Int?,
    val introduce: String?,
    val name: String?,
    val postCount: Int?,
    val score: Double?
  ): BaseEditor() {
    /**
     * These overrides expose the decoded poster fields through BaseEditor without conversion,
     * nulls included.
     */
    override  fun editorGameCount(): Int? = gameCount

    override  fun editorIcon(): String? = icon

    override fun editorId(): Int? = id

    override  fun editorIntroduce(): String? = introduce

    override  fun editorName(): String? = name

    override  fun editorPostCount(): Int? = postCount

    override  fun editorScore(): Double? = score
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
    val id: Int?,
    val icon: String?,
    val name: String?,
    val score: Double?,
    val slogen: String?
  ): BaseGame() {
    /**
     * These overrides pass the decoded fields to BaseGame unchanged; slogen keeps its JSON key
     * spelling.
     */
    override  fun gameIcon(): String? = icon

    override fun gameId(): Int? = id

    override  fun gameName(): String? = name

    override  fun gameSlogen(): String? = slogen

    override fun gameScore(): Double? = score
  }
}
