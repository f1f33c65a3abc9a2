/*
 * Maps an app record between JSON and GameDetailData.App, reading seventeen known keys through
 * delegates fetched from Moshi at construction and skipping any other key. contentimg is handled
 * apart from the rest: a null value for it fails the read, and whether it appeared is tracked in
 * an int bit mask. When it appeared, the public constructor is called directly. Otherwise a
 * constructor that takes the same values plus the mask and a marker is found by reflection once,
 * cached in constructorRef, and lets contentimg take its declared default. Writing emits all
 * seventeen names in a fixed order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameDetailData_AppJsonAdapter(moshi: Moshi) : JsonAdapter<GameDetailData.App>() {
    /**
     * The index in this list is the branch number in fromJson (contentimg is 3, tag is 16), so the
     * two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avg", "banner", "content", "contentimg", "icon",
          "id", "info", "lan", "lastime", "location", "name", "path", "poster", "remind", "size",
          "slogen", "tag")

    private val doubleAdapter: JsonAdapter<Double?> =
          moshi.adapter(Double::class.javaObjectType, setOf(), "avg")

    private val bannerListAdapter: JsonAdapter<List<GameDetailData.Banner>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, GameDetailData.Banner::class.java),
                setOf(), "banner")

    private val stringAdapter: JsonAdapter<String> =
          moshi.adapter(String::class.java, setOf(), "content")

    private val stringMapAdapter: JsonAdapter<Map<String, String>> =
          moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                String::class.java), setOf(), "contentimg")

    private val integerAdapter: JsonAdapter<Int> =
          moshi.adapter(Int::class.javaObjectType, setOf(), "id")

    /**
     * Because the target type is Any, info and remind come back as whatever general structure
     * Moshi builds for a JSON value: maps, lists, strings, numbers, booleans or null.
     */
    private val anyAdapter: JsonAdapter<Any> =
          moshi.adapter(Any::class.java, setOf(), "info")

    private val pathAdapter: JsonAdapter<GameDetailData.Path> =
          moshi.adapter(GameDetailData.Path::class.java, setOf(), "path")

    private val editorXAdapter: JsonAdapter<GameDetailData.EditorX> =
          moshi.adapter(GameDetailData.EditorX::class.java, setOf(), "poster")

    /**
     * This reads an array of arrays with untyped elements, so [["a", 1], ["b", 2]] becomes two
     * inner lists.
     */
    private val tagListAdapter: JsonAdapter<List<List<Any?>>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
                Any::class.java)), setOf(), "tag")

    @Volatile
    private var constructorRef: Constructor<GameDetailData.App>? = null

    override fun fromJson(reader: JsonReader): GameDetailData.App {
        // The mask starts with every bit set (-1 = 0xFFFFFFFF). A set bit tells the mask-taking
        // constructor to use the declared default for the parameter at that position, and bit 3
        // (contentimg) is cleared once that key has been read.
        var mask = -1
        var avg: Double? = null
        var banner: List<GameDetailData.Banner>? = null
        var content: String? = null
        var contentimg: Map<String, String>? = null
        var icon: String? = null
        var id: Int? = null
        var info: Any? = null
        var lan: String? = null
        var lastime: String? = null
        var location: Int? = null
        var name: String? = null
        var path: GameDetailData.Path? = null
        var poster: GameDetailData.EditorX? = null
        var remind: Any? = null
        var size: String? = null
        var slogen: String? = null
        var tag: List<List<Any?>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    avg = doubleAdapter.fromJson(reader)
                }
                1 -> {
                    banner = bannerListAdapter.fromJson(reader)
                }
                2 -> {
                    content = stringAdapter.fromJson(reader)
                }
                3 -> {
                    // A null result for contentimg throws the JsonDataException from
                    // Util.missingProperty instead of storing null, so after the loop contentimg
                    // is either absent or non-null.
                    contentimg = stringMapAdapter.fromJson(reader) ?: throw Util.missingProperty("contentimg",
                          "contentimg", reader)
                    // 8.inv() is 0xFFFFFFF7, which clears bit 3, the position of contentimg among
                    // the constructor parameters when counting from 0.
                    mask = mask and 8.inv()
                }
                4 -> {
                    icon = stringAdapter.fromJson(reader)
                }
                5 -> {
                    id = integerAdapter.fromJson(reader)
                }
                6 -> {
                    info = anyAdapter.fromJson(reader)
                }
                7 -> {
                    lan = stringAdapter.fromJson(reader)
                }
                8 -> {
                    lastime = stringAdapter.fromJson(reader)
                }
                9 -> {
                    location = integerAdapter.fromJson(reader)
                }
                10 -> {
                    name = stringAdapter.fromJson(reader)
                }
                11 -> {
                    path = pathAdapter.fromJson(reader)
                }
                12 -> {
                    poster = editorXAdapter.fromJson(reader)
                }
                13 -> {
                    remind = anyAdapter.fromJson(reader)
                }
                14 -> {
                    size = stringAdapter.fromJson(reader)
                }
                15 -> {
                    slogen = stringAdapter.fromJson(reader)
                }
                16 -> {
                    tag = tagListAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked case: with contentimg present, mask is -1 and 8.inv(), which equals 0xFFFFFFF7,
        // so the plain constructor runs. With contentimg absent, mask stays -1 and the reflective
        // path supplies the default.
        return if (mask == 0xFFFFFFF7.toInt()) {
            // The contentimg cast below only restates non-nullness, since this branch runs only
            // after the contentimg branch stored a checked, non-null map.
            GameDetailData.App(
                avg = avg,
                banner = banner,
                content = content,
                contentimg = contentimg as Map<String, String>,
                icon = icon,
                id = id,
                info = info,
                lan = lan,
                lastime = lastime,
                location = location,
                name = name,
                path = path,
                poster = poster,
                remind = remind,
                size = size,
                slogen = slogen,
                tag = tag
            )
        } else {
            // These parameter types must match App's constructor in order: the seventeen property
            // types, then the primitive int mask, then the marker type. A change to App's
            // constructor needs the same change here and in the newInstance arguments.
            val localConstructor: Constructor<GameDetailData.App> = this.constructorRef ?:
                    GameDetailData.App::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                          List::class.java, String::class.java, Map::class.java, String::class.java,
                          Int::class.javaObjectType, Any::class.java, String::class.java, String::class.java,
                          Int::class.javaObjectType, String::class.java, GameDetailData.Path::class.java,
                          GameDetailData.EditorX::class.java, Any::class.java, String::class.java,
                          String::class.java, List::class.java, Int::class.javaPrimitiveType,
                          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Storing the result lets later reads without contentimg skip the
                        // getDeclaredConstructor lookup.
                        this.constructorRef = it }
            // mask goes in after the seventeen values and null fills the marker slot. newInstance
            // wraps any exception thrown by the constructor in an InvocationTargetException.
            localConstructor.newInstance(
                avg,
                banner,
                content,
                contentimg, // Non-null value is guaranteed by missingProperty call above.
                icon,
                id,
                info,
                lan,
                lastime,
                location,
                name,
                path,
                poster,
                remind,
                size,
                slogen,
                tag,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GameDetailData.App?) {
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every one of the seventeen names is written, even ones the source JSON lacked when it
        // was read.
        writer.beginObject()
        writer.name("avg")
        doubleAdapter.toJson(writer, value.avg)
        writer.name("banner")
        bannerListAdapter.toJson(writer, value.banner)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("contentimg")
        stringMapAdapter.toJson(writer, value.contentimg)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("info")
        anyAdapter.toJson(writer, value.info)
        writer.name("lan")
        stringAdapter.toJson(writer, value.lan)
        writer.name("lastime")
        stringAdapter.toJson(writer, value.lastime)
        writer.name("location")
        integerAdapter.toJson(writer, value.location)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("path")
        pathAdapter.toJson(writer, value.path)
        writer.name("poster")
        editorXAdapter.toJson(writer, value.poster)
        writer.name("remind")
        anyAdapter.toJson(writer, value.remind)
        writer.name("size")
        stringAdapter.toJson(writer, value.size)
        writer.name("slogen")
        stringAdapter.toJson(writer, value.slogen)
        writer.name("tag")
        tagListAdapter.toJson(writer, value.tag)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GameDetailData.App)"
    }
}
