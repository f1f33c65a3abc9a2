package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeApi.MoshiAdapter.SafeString

/**
 * Runtime instance of the [SafeString] qualifier, used to look up the image adapter.
 */
class TagResultData_AppJsonAdapter_SafeStringImpl : SafeString {
    override fun annotationType(): Class<out Annotation> {
        return SafeString::class.java
    }

    /**
     * Any SafeString instance counts as equal so Moshi's qualifier lookup matches the real
     * annotation; hashCode must stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SafeString) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "@com.zenbeno.ui.composeApi.MoshiAdapter.SafeString()"
    }
}
