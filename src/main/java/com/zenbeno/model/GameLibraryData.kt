/*
 * Models a game-library payload as nested classes: the top level holds donation ads, two app
 * lists, a table of nested untyped lists, a string, an all-apps wrapper and label groups, and each
 * App carries a Path that leads to Adr, Ios and Pc entries. Except for Type, which takes id and
 * name in its constructor, none of these classes assigns its lateinit fields itself, and reading
 * such a field before it is set throws UninitializedPropertyAccessException. Every class defines
 * value equality over all its fields, a matching 31-based hashCode and a field-by-field toString,
 * so all three read every lateinit field and throw the same way on a partly filled object.
 */
package com.zenbeno.model

import com.zenbeno.model.Base.BaseGameLibrary

class GameLibraryData {

    /**
     * Readable from outside, but only GameLibraryData itself may assign it.
     */
    lateinit var donate: List<Donate>
        private set

    /**
     * Private with no getter, like iosapp, forever and labelgroup, so its only effect is on
     * equals, hashCode and toString.
     */
    private lateinit var adrapp: List<App>

    /**
     * Three levels of lists whose leaves are typed Any, so callers must cast each leaf themselves;
     * the Type class below is not used by this field.
     */
    lateinit var types: List<List<List<Any>>>
        private set

    private lateinit var forever: String

    private lateinit var iosapp: List<App>

    /**
     * Read before it is assigned, this throws just as the lateinit fields do.
     */
    lateinit var allapp: Allapp
        private set

    private lateinit var labelgroup: List<Labelgroup>

    class Labelgroup : BaseGameLibrary.BaseLabelGroup() {
        private lateinit var data: List<Any>
        private lateinit var image: String
        private lateinit var slogen: String
        private lateinit var title: String

        // The data lists are compared element by element through List.equals, so two groups
        // holding equal contents in the same order are equal even when the list instances differ.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Labelgroup) return false
            if (data != other.data) return false
            if (image != other.image) return false
            if (slogen != other.slogen) return false
            if (title != other.title) return false
            return true
        }

        // Each step multiplies the running value by 31 and adds the next field's hash, so both
        // field order and values matter; results that exceed Int range wrap around silently.
        override fun hashCode(): Int {
            var hc = 0x00
            hc = hc * 0x1f + data.hashCode()
            hc = hc * 0x1f + image.hashCode()
            hc = hc * 0x1f + slogen.hashCode()
            hc = hc * 0x1f + title.hashCode()
            return hc
        }

        override fun toString(): String {
            val sb = StringBuilder("Labelgroup(")
            sb.append("data=$data").append(", ")
            sb.append("image=$image").append(", ")
            sb.append("slogen=$slogen").append(", ")
            sb.append("title=$title").append(")")
            return sb.toString()
        }

    }

    /**
     * app and url may be null, while image and title are lateinit and must be set before the Ad
     * accessors or equals are used.
     */
    class Donate : BaseGameLibrary.Ad() {
        private var app: String? = null
        private lateinit var image: String
        private lateinit var title: String
        private var url: String? = null

        override val adTitle: String get() = title

        override val adImageUrl: String get() = image

        /**
         * A missing url becomes an empty link, so the Ad contract always gets a non-null String;
         * callers cannot tell null from an empty url through adLink, but equals still can.
         */
        override val adLink: String get() = url ?: ""

        /**
         * Same null-to-empty mapping as adLink, applied to app.
         */
        override val adId: String get() = app ?: ""

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Donate) return false
            if (app != other.app) return false
            if (image != other.image) return false
            if (title != other.title) return false
            if (url != other.url) return false
            return true
        }

        override fun hashCode(): Int {
            var hc = 0x00
            // A null app or url adds 0 at its step, which matches equals, where null equals only
            // null.
            hc = hc * 0x1f + (app?.hashCode() ?: 0x00)
            hc = hc * 0x1f + image.hashCode()
            hc = hc * 0x1f + title.hashCode()
            hc = hc * 0x1f + (url?.hashCode() ?: 0x00)
            return hc
        }

        override fun toString(): String {
            val sb = StringBuilder("Donate(")
            sb.append("app=$app").append(", ")
            sb.append("image=$image").append(", ")
            sb.append("title=$title").append(", ")
            sb.append("url=$url").append(")")
            return sb.toString()
        }

    }

    class Allapp : BaseGameLibrary.AllApp() {
        private lateinit var data: List<App>

        /**
         * Starts at 0 and is never computed from data here, so it need not match data.size.
         */
        var total = 0x00
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Allapp) return false
            if (data != other.data) return false
            if (total != other.total) return false
            return true
        }

        override fun hashCode(): Int {
            var hc = 0x00
            hc = hc * 0x1f + data.hashCode()
            hc = hc * 0x1f + total.hashCode()
            return hc
        }


        override fun toString(): String {
            val sb = StringBuilder("Allapp(")
            sb.append("data=$data").append(", ")
            sb.append("total=$total").append(")")
            return sb.toString()
        }

    }

    class App : BaseGameLibrary.BaseData() {
        /**
         * avg, down and id default to 0, so unlike the lateinit fields they can be read before
         * being set.
         */
        private var avg = 0.0
        private var down = 0x0
        private lateinit var icon: String
        private var id = 0x0
        private lateinit var label: List<List<String>>
        private lateinit var lan: String
        private lateinit var name: String
        private lateinit var size: String
        private lateinit var slogen: String
        private lateinit var time: String
        private lateinit var path: Path

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is App) return false
            // Total-order comparison, so NaN equals NaN and 0.0 differs from -0.0
            if (java.lang.Double.compare(avg, other.avg) != 0) return false
            if (down != other.down) return false
            if (icon != other.icon) return false
            if (id != other.id) return false
            if (label != other.label) return false
            if (lan != other.lan) return false
            if (name != other.name) return false
            if (size != other.size) return false
            if (slogen != other.slogen) return false
            if (time != other.time) return false
            if (path != other.path) return false
            return true
        }

        override fun hashCode(): Int {
            var result = 0x00
            // Double.hashCode works on the bit pattern, which agrees with the Double.compare test
            // in equals: NaN values hash alike, while 0.0 and -0.0 hash differently, just as they
            // compare unequal.
            result = result * 0x1f + avg.hashCode()
            // down and id are added directly, which gives the same value as calling hashCode on an
            // Int.
            result = result * 0x1f + down
            result = result * 0x1f + icon.hashCode()
            result = result * 0x1f + id
            result = result * 0x1f + label.hashCode()
            result = result * 0x1f + lan.hashCode()
            result = result * 0x1f + name.hashCode()
            result = result * 0x1f + size.hashCode()
            result = result * 0x1f + slogen.hashCode()
            result = result * 0x1f + time.hashCode()
            result = result * 0x1f + path.hashCode()
            return result
        }

        override fun toString(): String {
            val sb = StringBuilder("App(")
            sb.append("avg=$avg").append(", ")
            sb.append("down=$down").append(", ")
            sb.append("icon=$icon").append(", ")
            sb.append("id=$id").append(", ")
            sb.append("label=$label").append(", ")
            sb.append("lan=$lan").append(", ")
            sb.append("name=$name").append(", ")
            sb.append("size=$size").append(", ")
            sb.append("slogen=$slogen").append(", ")
            sb.append("time=$time").append(", ")
            sb.append("path=$path").append(")")
            return sb.toString()
        }

    }

    /**
     * Within this file the name Path means this nested class, which extends BaseGameLibrary.Paths;
     * the platform classes below therefore name BaseGameLibrary.Path explicitly to reach their
     * base type.
     */
    class Path: BaseGameLibrary.Paths() {

        private lateinit var adr: Adr
        private lateinit var ios: Ios
        private lateinit var pc: Pc
        /**
         * Unlike the three platform fields, web is an untyped list, compared element by element in
         * equals.
         */
        private lateinit var web: List<Any>

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Path) return false
            if (adr != other.adr) return false
            if (ios != other.ios) return false
            if (pc != other.pc) return false
            if (web != other.web) return false
            return true
        }

        override fun hashCode(): Int {
            var result = 0x00
            result = result * 0x1f + adr.hashCode()
            result = result * 0x1f + ios.hashCode()
            result = result * 0x1f + pc.hashCode()
            result = result * 0x1f + web.hashCode()
            return result
        }

        override fun toString(): String {
            val sb = StringBuilder("Path(")
            sb.append("adr=$adr").append(", ")
            sb.append("ios=$ios").append(", ")
            sb.append("pc=$pc").append(", ")
            sb.append("web=$web").append(")")
            return sb.toString()
        }

    }

    class Adr: BaseGameLibrary.Path() {
        private lateinit var code: String
        private var vip: Int = 0x00

        /**
         * The !is check uses the exact nested type, so an Adr never equals an Ios or Pc, even
         * though all three hash the same for equal code and vip.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Adr) return false
            if (code != other.code) return false
            if (vip != other.vip) return false
            return true
        }

        /**
         * With code "a" and vip 2 the result is 0*31 + 97 = 97, then 97*31 + 2 = 3009.
         */
        override fun hashCode(): Int {
            var result = 0x00
            result = result * 0x1f + code.hashCode()
            result = result * 0x1f + vip.hashCode()
            return result
        }


        override fun toString(): String {
            val sb = StringBuilder("Adr(")
            sb.append("code=$code").append(", ")
            sb.append("vip=$vip").append(")")
            return sb.toString()
        }
    }

    class Ios: BaseGameLibrary.Path() {
        private lateinit var code: String
        private var vip: Int = 0x00

        /**
         * Same shape and rules as Adr; only an Ios can equal an Ios.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Ios) return false
            if (code != other.code) return false
            if (vip != other.vip) return false
            return true
        }

        override fun hashCode(): Int {
            var result = 0x00
            result = result * 0x1f + code.hashCode()
            result = result * 0x1f + vip.hashCode()
            return result
        }

        override fun toString(): String {
            val sb = StringBuilder("Ios(")
            sb.append("code=$code").append(", ")
            sb.append("vip=$vip").append(")")
            return sb.toString()
        }

    }

    class Pc : BaseGameLibrary.Path() {
        private lateinit var code: String
        private var vip: Int = 0x00

        /**
         * Same shape and rules as Adr and Ios; only a Pc can equal a Pc.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pc) return false
            if (code != other.code) return false
            if (vip != other.vip) return false
            return true
        }

        override fun hashCode(): Int {
            var result = 0x00
            result = result * 0x1f + code.hashCode()
            result = result * 0x1f + vip.hashCode()
            return result
        }

        override fun toString(): String {
            val sb = StringBuilder("Pc(")
            sb.append("code=$code").append(", ")
            sb.append("vip=$vip").append(")")
            return sb.toString()
        }

    }

    /**
     * The only class here built through its constructor; id is public, while name is used only by
     * equals, hashCode and toString.
     */
    class Type(val id: Int, private val name: String): BaseGameLibrary.Type() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Type) return false
            if (id != other.id) return false
            if (name != other.name) return false
            return true
        }

        override fun hashCode(): Int {
            var result = 0x00
            result = result * 0x1f + id
            result = result * 0x1f + name.hashCode()
            return result
        }

        override fun toString(): String {
            val sb = StringBuilder("Type(")
            sb.append("id=$id").append(", ")
            sb.append("name=$name").append(")")
            return sb.toString()
        }

    }

    /**
     * Private fields take part as well, so two instances with identical public donate, types and
     * allapp still differ when forever, adrapp, iosapp or labelgroup differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameLibraryData) return false
        if (adrapp != other.adrapp) return false
        if (allapp != other.allapp) return false
        if (donate != other.donate) return false
        if (forever != other.forever) return false
        if (iosapp != other.iosapp) return false
        if (labelgroup != other.labelgroup) return false
        if (types != other.types) return false
        return true
    }

    /**
     * Fields are combined in alphabetical order, the same order that equals and toString use;
     * reordering would change hash values but not whether they agree with equals.
     */
    override fun hashCode(): Int {
        var result = 0x00
        result = result * 0x1f + adrapp.hashCode()
        result = result * 0x1f + allapp.hashCode()
        result = result * 0x1f + donate.hashCode()
        result = result * 0x1f + forever.hashCode()
        result = result * 0x1f + iosapp.hashCode()
        result = result * 0x1f + labelgroup.hashCode()
        result = result * 0x1f + types.hashCode()
        return result
    }


    override fun toString(): String {
        val sb = StringBuilder("GameLibraryData(")
        sb.append("adrapp=$adrapp").append(", ")
        sb.append("allapp=$allapp").append(", ")
        sb.append("donate=$donate").append(", ")
        sb.append("forever=$forever").append(", ")
        sb.append("iosapp=$iosapp").append(", ")
        sb.append("labelgroup=$labelgroup").append(", ")
        sb.append("types=$types").append(")")
        return sb.toString()
    }

}
