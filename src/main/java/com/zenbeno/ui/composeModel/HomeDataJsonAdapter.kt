/*
 * Reads one JSON object of the home-screen payload into a HomeData value and writes a HomeData
 * back out as the same fourteen keys. The constructor asks Moshi once for an adapter per distinct
 * property type and keeps them, so each fromJson and toJson call reuses the same instances.
 * fromJson matches each incoming key against the options table, stores the decoded value in a
 * local, and builds HomeData only after the closing brace. toJson writes every key in the table's
 * order, handing each property to the same field adapter fromJson uses.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeDataJsonAdapter(moshi: Moshi) : JsonAdapter<HomeData>() {
  /**
   * The index of each name here must match its branch in fromJson: selectName returns the name's
   * position, so "forever" gives 6 and "qr_code_permalink" gives 13, and it returns -1 for any key
   * not listed. Inserting or reordering a name means renumbering every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ads", "announcements", "banners",
      "categories", "checkword", "featured_games", "forever", "friendly_links", "game_ranking",
      "hot_theme", "latest_games", "posts", "themes", "qr_code_permalink")

  /**
   * The third argument only names the property in Moshi's messages when no adapter can be found.
   * It does not change the JSON key being read or written.
   */
  private val adsAdapter: JsonAdapter<List<HomeData.Ad>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeData.Ad::class.java), emptySet(),
      "ads")

  /**
   * The elements have no declared type, so Moshi's Object adapter decodes them as maps, lists,
   * strings, Doubles, booleans or null.
   */
  private val announcementsAdapter: JsonAdapter<List<Any>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "announcements")

  private val bannersAdapter: JsonAdapter<List<HomeData.Banner>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeData.Banner::class.java),
      emptySet(), "banners")

  private val categoriesAdapter: JsonAdapter<List<HomeData.Category>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeData.Category::class.java),
      emptySet(), "categories")

  /**
   * This one String adapter also serves "forever" and "qr_code_permalink". Changing its type
   * changes all three keys.
   */
  private val checkwordAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "checkword")

  private val featuredGamesAdapter: JsonAdapter<List<HomeData.DetailedGame>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeData.DetailedGame::class.java),
      emptySet(), "featured_games")

  private val friendlyLinksAdapter: JsonAdapter<List<HomeData.FriendlyLink>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeData.FriendlyLink::class.java),
      emptySet(), "friendly_links")

  private val gameRankingAdapter: JsonAdapter<HomeData.GameRanking> =
      moshi.adapter(HomeData.GameRanking::class.java, emptySet(), "game_ranking")

  private val hotThemeAdapter: JsonAdapter<HomeData.HotTheme> =
      moshi.adapter(HomeData.HotTheme::class.java, emptySet(), "hot_theme")

  private val latestGamesAdapter: JsonAdapter<List<HomeData.LatestGame>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeData.LatestGame::class.java),
      emptySet(), "latest_games")

  private val postsAdapter: JsonAdapter<List<HomeData.Post>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeData.Post::class.java), emptySet(),
      "posts")

  private val themesAdapter: JsonAdapter<List<HomeData.Theme>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeData.Theme::class.java),
      emptySet(), "themes")

  /**
   * The capacity of 30 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 8 for "HomeData" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("HomeData").append(')') }

  /**
   * The reader must be positioned on a JSON object; beginObject throws otherwise, including on a
   * JSON null. Keys may come in any order. An absent key leaves its property null, and a repeated
   * key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): HomeData {
    // Every local starts as null, so a key missing from the JSON gives a null property rather than
    // an error.
    var ads: List<HomeData.Ad>? = null
    var announcements: List<Any>? = null
    var banners: List<HomeData.Banner>? = null
    var categories: List<HomeData.Category>? = null
    var checkword: String? = null
    var featuredGames: List<HomeData.DetailedGame>? = null
    var forever: String? = null
    var friendlyLinks: List<HomeData.FriendlyLink>? = null
    var gameRanking: HomeData.GameRanking? = null
    var hotTheme: HomeData.HotTheme? = null
    var latestGames: List<HomeData.LatestGame>? = null
    var posts: List<HomeData.Post>? = null
    var themes: List<HomeData.Theme>? = null
    var qrCodePermalink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ads = adsAdapter.fromJson(reader)
        1 -> announcements = announcementsAdapter.fromJson(reader)
        2 -> banners = bannersAdapter.fromJson(reader)
        3 -> categories = categoriesAdapter.fromJson(reader)
        4 -> checkword = checkwordAdapter.fromJson(reader)
        5 -> featuredGames = featuredGamesAdapter.fromJson(reader)
        // "forever" is read with the checkword String adapter, so it must be a JSON string or
        // null.
        6 -> forever = checkwordAdapter.fromJson(reader)
        7 -> friendlyLinks = friendlyLinksAdapter.fromJson(reader)
        8 -> gameRanking = gameRankingAdapter.fromJson(reader)
        9 -> hotTheme = hotThemeAdapter.fromJson(reader)
        10 -> latestGames = latestGamesAdapter.fromJson(reader)
        11 -> posts = postsAdapter.fromJson(reader)
        12 -> themes = themesAdapter.fromJson(reader)
        13 -> qrCodePermalink = checkwordAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName is needed first because selectName does not consume a name it fails to match.
          // skipValue then discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace leaves the reader just after this object, so an enclosing array
    // or object can keep reading.
    reader.endObject()
    return HomeData(
        ads = ads,
        announcements = announcements,
        banners = banners,
        categories = categories,
        checkword = checkword,
        featuredGames = featuredGames,
        forever = forever,
        friendlyLinks = friendlyLinks,
        gameRanking = gameRanking,
        hotTheme = hotTheme,
        latestGames = latestGames,
        posts = posts,
        themes = themes,
        qrCodePermalink = qrCodePermalink
    )
  }

  /**
   * Every key is written even when its property is null. A null property is passed to its field
   * adapter as null.
   */
  override fun toJson(writer: JsonWriter, value_: HomeData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name call must come right before its toJson call, because the writer pairs the pending
    // name with the next value written.
    writer.name("ads")
    adsAdapter.toJson(writer, value_.ads)
    writer.name("announcements")
    announcementsAdapter.toJson(writer, value_.announcements)
    writer.name("banners")
    bannersAdapter.toJson(writer, value_.banners)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value_.categories)
    writer.name("checkword")
    checkwordAdapter.toJson(writer, value_.checkword)
    writer.name("featured_games")
    featuredGamesAdapter.toJson(writer, value_.featuredGames)
    writer.name("forever")
    checkwordAdapter.toJson(writer, value_.forever)
    writer.name("friendly_links")
    friendlyLinksAdapter.toJson(writer, value_.friendlyLinks)
    writer.name("game_ranking")
    gameRankingAdapter.toJson(writer, value_.gameRanking)
    writer.name("hot_theme")
    hotThemeAdapter.toJson(writer, value_.hotTheme)
    writer.name("latest_games")
    latestGamesAdapter.toJson(writer, value_.latestGames)
    writer.name("posts")
    postsAdapter.toJson(writer, value_.posts)
    writer.name("themes")
    themesAdapter.toJson(writer, value_.themes)
    writer.name("qr_code_permalink")
    // The permalink shares the checkword String adapter, as it does when read.
    checkwordAdapter.toJson(writer, value_.qrCodePermalink)
    writer.endObject()
  }
}
