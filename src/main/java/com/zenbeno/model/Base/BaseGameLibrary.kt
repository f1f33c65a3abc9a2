/*
 * Groups abstract nested bases for game library models; only Ad declares members, which are four
 * non-null strings: title, image URL, link and id.
 */
package com.zenbeno.model.Base

abstract class BaseGameLibrary{
    abstract class BaseData {
    }

    abstract class AllApp {
    }

    abstract class BaseLabelGroup {
    }

    abstract class Type {
    }

    abstract class Paths {
    }

    abstract class Path {
    }

    abstract class Ad {
        abstract val adTitle: String
        abstract val adImageUrl: String
        abstract val adLink: String
        abstract val adId: String
    }

}
