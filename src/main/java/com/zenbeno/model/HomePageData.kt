/*
 * Holds the content of one home page response and moves it between Android components through a
 * Parcel. writeToParcel and the Parcel constructor of each type form a pair: the constructor must
 * read values in exactly the order and encoding that writeToParcel writes them, or every later
 * field is read from the wrong position. The outer object writes a 0 or 1 presence flag before
 * each nullable section. Nested types write their own fields and prefix each list with its size.
 * Each type exposes a CREATOR that the platform uses to rebuild it.
 */
package com.zenbeno.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every section is nullable, so a response with any part missing can still be carried, and a null
 * section stays null after the round trip instead of becoming an empty list.
 */
data class HomePageData(
		// 资讯
		val article: Article?,
		// 轮播
		val banner: List<Banner>?,
		// 资助名单
		val donate: List<Donate>?,
		// 热门下载
		val hotypes: List<Hotype>?,
		// 标签
		val labels: List<Label>?,
		// 最新更新
		val latestapp: List<Latestapp>?,
		// 热门推荐
		val mobrecmds: List<Mobrecmd>?,
		// 张贴榜
		val post: List<Post>?,
		val rank: Rank?
) : Parcelable {
	/**
	 * Mirrors writeToParcel field by field. For each section it reads the presence int, and only
	 * when that is non-zero it reads the payload: a single object for article and rank, or a count
	 * followed by that many elements for the lists.
	 */
	constructor(source: Parcel) : this(
			source.readInt().let { if (it == 0) null else Article.CREATOR.createFromParcel(source) },
			source.readInt().let {
				// A flag of 0 gives null. A flag of 1 followed by a count of 0 gives an empty
				// ArrayList, so null and empty stay distinct after reading.
				if (it == 0) null
				else ArrayList<Banner>().apply {
					// repeat runs zero times for a count of zero or below, so such a count yields
					// an empty list and no elements are consumed.
					repeat(source.readInt()) {
						add(Banner.CREATOR.createFromParcel(source))
					}
				}
			},
			source.readInt().let {
				if (it == 0) null
				else ArrayList<Donate>().apply {
					repeat(source.readInt()) {
						add(Donate.CREATOR.createFromParcel(source))
					}
				}
			},
			source.readInt().let {
				if (it == 0) null
				else ArrayList<Hotype>().apply {
					repeat(source.readInt()) {
						add(Hotype.CREATOR.createFromParcel(source))
					}
				}
			},
			source.readInt().let {
				if (it == 0) null
				else ArrayList<Label>().apply {
					repeat(source.readInt()) {
						add(Label.CREATOR.createFromParcel(source))
					}
				}
			},
			source.readInt().let {
				if (it == 0) null
				else ArrayList<Latestapp>().apply {
					repeat(source.readInt()) {
						add(Latestapp.CREATOR.createFromParcel(source))
					}
				}
			},
			source.readInt().let {
				if (it == 0) null
				else ArrayList<Mobrecmd>().apply {
					repeat(source.readInt()) {
						add(Mobrecmd.CREATOR.createFromParcel(source))
					}
				}
			},
			source.readInt().let {
				if (it == 0) null
				else ArrayList<Post>().apply {
					repeat(source.readInt()) {
						add(Post.CREATOR.createFromParcel(source))
					}
				}
			},
			source.readInt().let {
				// Rank is written last, so it is read last. Adding a section means inserting its
				// write and its read at the same position in both methods.
				if (it == 0) null
				else Rank.CREATOR.createFromParcel(source)
			})

	/**
	 * Returns 0 because none of these types hold file descriptors.
	 */
	override fun describeContents() = 0

	/**
	 * Writes the nine sections in declaration order. For example, with banner null and a two-item
	 * donate the Parcel gets 0 for banner, then 1, 2, and the two Donate payloads before anything
	 * for hotypes.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The properties are vals, so the null check smart-casts them and the else branch can call
		// members without a safe-call.
		if (article == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			article.writeToParcel(dest, flags)
		}
		if (banner == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(banner.size)
			banner.forEach { it.writeToParcel(dest, flags) }
		}
		if (donate == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(donate.size)
			donate.forEach { it.writeToParcel(dest, flags) }
		}
		if (hotypes == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(hotypes.size)
			hotypes.forEach { it.writeToParcel(dest, flags) }
		}
		if (labels == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(labels.size)
			labels.forEach { it.writeToParcel(dest, flags) }
		}
		if (latestapp == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(latestapp.size)
			latestapp.forEach { it.writeToParcel(dest, flags) }
		}
		if (mobrecmds == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(mobrecmds.size)
			mobrecmds.forEach { it.writeToParcel(dest, flags) }
		}
		if (post == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(post.size)
			post.forEach { it.writeToParcel(dest, flags) }
		}
		if (rank == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			rank.writeToParcel(dest, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<HomePageData> = Creator()
	}

	/**
	 * Unlike the outer sections, both lists here are non-null and carry no presence flag: the
	 * layout is the mob count and mob items, then the pc count and pc items.
	 */
	data class Article(
			// 移动端资讯
			val mob: List<Mob>,
			// 电脑端资讯
			val pc: List<Pc>
	) : Parcelable {
		constructor(source: Parcel) : this(
				ArrayList<Mob>().apply {
					repeat(source.readInt()) {
						add(Mob.CREATOR.createFromParcel(source))
					}
				},
				ArrayList<Pc>().apply {
					repeat(source.readInt()) {
						add(Pc.CREATOR.createFromParcel(source))
					}
				})

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(mob.size)
			mob.forEach { it.writeToParcel(dest, flags) }
			dest.writeInt(pc.size)
			pc.forEach { it.writeToParcel(dest, flags) }
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Article> = Creator()
		}

		/**
		 * Inside Article, the bare name Creator resolves to this nested class rather than the
		 * outer one, so each companion builds its own type's creator.
		 */
		class Creator : Parcelable.Creator<Article> {
			override fun createFromParcel(source: Parcel) = Article(source)
			override fun newArray(size: Int) = arrayOfNulls<Article?>(size)
		}
	}

	class Creator : Parcelable.Creator<HomePageData> {
		/**
		 * Delegates to the Parcel constructor. The cursor is left just past this object, which
		 * lets a caller chain the next read.
		 */
		override fun createFromParcel(source: Parcel) = HomePageData(source)
		override fun newArray(size: Int) = arrayOfNulls<HomePageData?>(size)
	}

	/**
	 * readString gives null for a null written string, so app and url survive as null. A null read
	 * for image or title fails on !! with a NullPointerException.
	 */
	data class Banner(
			// app id
			val app: String?,
			// 图片链接
			val image: String,
			val title: String,
			val url: String?
	) : Parcelable {
		/**
		 * The read order is app, image, title, url, matching the write order below.
		 */
		constructor(source: Parcel) : this(
				source.readString(),
				source.readString()!!,
				source.readString()!!,
				source.readString())

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(app)
			dest.writeString(image)
			dest.writeString(title)
			dest.writeString(url)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Banner> = Creator()
		}

		class Creator : Parcelable.Creator<Banner> {
			override fun createFromParcel(source: Parcel) = Banner(source)
			override fun newArray(size: Int) = arrayOfNulls<Banner?>(size)
		}
	}

	/**
	 * Has the same field layout and null rules as Banner, but is a separate type with its own
	 * CREATOR.
	 */
	data class Donate(
			val app: String?,
			val image: String,
			val title: String,
			val url: String?) : Parcelable {
		constructor(source: Parcel) : this(
				source.readString(),
				source.readString()!!,
				source.readString()!!,
				source.readString())

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(app)
			dest.writeString(image)
			dest.writeString(title)
			dest.writeString(url)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Donate> = Creator()
		}

		class Creator : Parcelable.Creator<Donate> {
			override fun createFromParcel(source: Parcel) = Donate(source)
			override fun newArray(size: Int) = arrayOfNulls<Donate?>(size)
		}
	}

	/**
	 * The nested Data list comes first in the Parcel, as a count and items, followed by the three
	 * strings.
	 */
	data class Hotype(
			val data: List<Data>,
			val image: String,
			val slogen: String,
			val title: String) : Parcelable {
		constructor(source: Parcel) : this(
				ArrayList<Data>().apply {
					repeat(source.readInt()) {
						add(Data.CREATOR.createFromParcel(source))
					}
				},
				source.readString()!!,
				source.readString()!!,
				source.readString()!!)

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(data.size)
			data.forEach { it.writeToParcel(dest, flags) }
			dest.writeString(image)
			dest.writeString(slogen)
			dest.writeString(title)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Hotype> = Creator()
		}

		class Creator : Parcelable.Creator<Hotype> {
			override fun createFromParcel(source: Parcel) = Hotype(source)
			override fun newArray(size: Int) = arrayOfNulls<Hotype?>(size)
		}
	}

	/**
	 * The layout is the string first, then the int. Swapping them on only one side would make
	 * readString consume the id's bytes.
	 */
	data class Label(val content: String, val id: Int) : Parcelable {
		constructor(source: Parcel) : this(source.readString()!!, source.readInt())

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(content)
			dest.writeInt(id)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Label> = Creator()
		}

		class Creator : Parcelable.Creator<Label> {
			override fun createFromParcel(source: Parcel) = Label(source)
			override fun newArray(size: Int) = arrayOfNulls<Label?>(size)
		}
	}

	/**
	 * The single int id sits between icon and name in the layout, so a read must follow the same
	 * string, int, string, string, string pattern.
	 */
	data class Latestapp(
			val icon: String,
			val id: Int,
			val name: String,
			val slogen: String,
			val time: String
	) : Parcelable {
		constructor(source: Parcel) : this(
				source.readString()!!,
				source.readInt(),
				source.readString()!!,
				source.readString()!!,
				source.readString()!!)

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(icon)
			dest.writeInt(id)
			dest.writeString(name)
			dest.writeString(slogen)
			dest.writeString(time)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Latestapp> = Creator()
		}

		class Creator : Parcelable.Creator<Latestapp> {
			override fun createFromParcel(source: Parcel) = Latestapp(source)
			override fun newArray(size: Int) = arrayOfNulls<Latestapp?>(size)
		}
	}

	/**
	 * The layout is int, three strings, int, with id first and hot last.
	 */
	data class Mobrecmd(
			val id: Int,
			val name: String,
			val icon: String,
			val image: String,
			val hot: Int
	) : Parcelable {
		constructor(source: Parcel) : this(
				source.readInt(),
				source.readString()!!,
				source.readString()!!,
				source.readString()!!,
				source.readInt())

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(id)
			dest.writeString(name)
			dest.writeString(icon)
			dest.writeString(image)
			dest.writeInt(hot)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Mobrecmd> = Creator()
		}

		class Creator : Parcelable.Creator<Mobrecmd> {
			override fun createFromParcel(source: Parcel) = Mobrecmd(source)
			override fun newArray(size: Int) = arrayOfNulls<Mobrecmd?>(size)
		}
	}

	/**
	 * Both string lists use writeStringList and createStringArrayList, which store their own
	 * length. A null list read back fails on !!. Because essence and id are adjacent ints,
	 * swapping them on one side would not break parsing but would silently exchange the values.
	 */
	data class Post(
			val app: String,
			val content: String,
			val essence: Int,
			val id: Int,
			val image: List<String>,
			val picon: String,
			val poster: String,
			val tag: List<String>,
			val time: String
	) : Parcelable {
		constructor(source: Parcel) : this(
				source.readString()!!,
				source.readString()!!,
				source.readInt(),
				source.readInt(),
				source.createStringArrayList()!!,
				source.readString()!!,
				source.readString()!!,
				source.createStringArrayList()!!,
				source.readString()!!)

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(app)
			dest.writeString(content)
			dest.writeInt(essence)
			dest.writeInt(id)
			dest.writeStringList(image)
			dest.writeString(picon)
			dest.writeString(poster)
			dest.writeStringList(tag)
			dest.writeString(time)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Post> = Creator()
		}

		class Creator : Parcelable.Creator<Post> {
			override fun createFromParcel(source: Parcel) = Post(source)
			override fun newArray(size: Int) = arrayOfNulls<Post?>(size)
		}
	}

	/**
	 * Both lists hold App and are each count-prefixed with no presence flag: the day items are
	 * written first, then the recommend items.
	 */
	data class Rank(
			val day: List<App>,
			val recommend: List<App>
	) : Parcelable {
		constructor(source: Parcel) : this(
				ArrayList<App>().apply {
					repeat(source.readInt()) {
						add(App.CREATOR.createFromParcel(source))
					}
				},
				ArrayList<App>().apply {
					repeat(source.readInt()) {
						add(App.CREATOR.createFromParcel(source))
					}
				})

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(day.size)
			day.forEach { it.writeToParcel(dest, flags) }
			dest.writeInt(recommend.size)
			recommend.forEach { it.writeToParcel(dest, flags) }
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Rank> = Creator()
		}

		class Creator : Parcelable.Creator<Rank> {
			override fun createFromParcel(source: Parcel) = Rank(source)
			override fun newArray(size: Int) = arrayOfNulls<Rank?>(size)
		}
	}

	/**
	 * isRecommend is a var in the primary constructor, so it takes part in equals and hashCode.
	 * Changing it alters the hash of an instance already stored in a hash-based collection.
	 */
	data class App(
			val icon: String,
			val id: Int,
			val name: String,
			val slogen: String,
			val sort: Int,
			var isRecommend: Boolean
	) : Parcelable {
		/**
		 * Only ever sets the flag to true. The Parcel constructor or copy is the only way shown
		 * here to get a false value.
		 */
		fun setRecommend() {
			isRecommend = true
		}

		/**
		 * The Boolean is carried as an int. Any non-zero value reads back as true, matching the 1
		 * or 0 written below.
		 */
		constructor(source: Parcel) : this(
				source.readString()!!,
				source.readInt(),
				source.readString()!!,
				source.readString()!!,
				source.readInt(),
				source.readInt() != 0)

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(icon)
			dest.writeInt(id)
			dest.writeString(name)
			dest.writeString(slogen)
			dest.writeInt(sort)
			// Parcel has no direct boolean write used here, so the flag is encoded as 1 for true
			// and 0 for false.
			dest.writeInt((if (isRecommend) 1 else 0))
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<App> = Creator()
		}

		class Creator : Parcelable.Creator<App> {
			override fun createFromParcel(source: Parcel) = App(source)
			override fun newArray(size: Int) = arrayOfNulls<App?>(size)
		}
	}

	/**
	 * The layout is the int id, then img, link and title. All three strings are required on read.
	 */
	data class Friendlink(
			val friendlylink_id: Int,
			val img: String,
			val link: String,
			val title: String
	) : Parcelable {
		constructor(source: Parcel) : this(
				source.readInt(),
				source.readString()!!,
				source.readString()!!,
				source.readString()!!)

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(friendlylink_id)
			dest.writeString(img)
			dest.writeString(link)
			dest.writeString(title)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Friendlink> = Creator()
		}

		class Creator : Parcelable.Creator<Friendlink> {
			override fun createFromParcel(source: Parcel) = Friendlink(source)
			override fun newArray(size: Int) = arrayOfNulls<Friendlink?>(size)
		}
	}

	/**
	 * The layout is the int id followed by a required name string.
	 */
	data class Hotgame(
			val id: Int,
			val name: String) : Parcelable {
		constructor(source: Parcel) : this(
				source.readInt(),
				source.readString()!!)

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(id)
			dest.writeString(name)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Hotgame> = Creator()
		}

		class Creator : Parcelable.Creator<Hotgame> {
			override fun createFromParcel(source: Parcel) = Hotgame(source)
			override fun newArray(size: Int) = arrayOfNulls<Hotgame?>(size)
		}
	}

	/**
	 * Mob and Pc share the same int, string, string layout, but their CREATORs are separate, so a
	 * Parcel written by one type is read with that type's CREATOR.
	 */
	data class Mob(
			val id: Int,
			val image: String,
			val title: String
	) : Parcelable {
		constructor(source: Parcel) : this(
				source.readInt(),
				source.readString()!!,
				source.readString()!!)

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(id)
			dest.writeString(image)
			dest.writeString(title)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Mob> = Creator()
		}

		class Creator : Parcelable.Creator<Mob> {
			override fun createFromParcel(source: Parcel) = Mob(source)
			override fun newArray(size: Int) = arrayOfNulls<Mob?>(size)
		}
	}

	/**
	 * Used for the pc list of Article, and read in the same id, image, title order as it is
	 * written.
	 */
	data class Pc(
			val id: Int,
			val image: String,
			val title: String
	) : Parcelable {
		constructor(source: Parcel) : this(
				source.readInt(),
				source.readString()!!,
				source.readString()!!)

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(id)
			dest.writeString(image)
			dest.writeString(title)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Pc> = Creator()
		}

		class Creator : Parcelable.Creator<Pc> {
			override fun createFromParcel(source: Parcel) = Pc(source)
			override fun newArray(size: Int) = arrayOfNulls<Pc?>(size)
		}
	}

	/**
	 * This is the element type of the Hotype list. The order is icon, id, name, so the int sits
	 * between the two strings.
	 */
	data class Data(
			val icon: String,
			val id: Int,
			val name: String
	) : Parcelable {
		constructor(source: Parcel) : this(
				source.readString()!!,
				source.readInt(),
				source.readString()!!)

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(icon)
			dest.writeInt(id)
			dest.writeString(name)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Data> = Creator()
		}

		class Creator : Parcelable.Creator<Data> {
			/**
			 * Each Hotype read calls this once per counted element, advancing the shared Parcel
			 * cursor past three values each time.
			 */
			override fun createFromParcel(source: Parcel) = Data(source)
			override fun newArray(size: Int) = arrayOfNulls<Data?>(size)
		}
	}

}
