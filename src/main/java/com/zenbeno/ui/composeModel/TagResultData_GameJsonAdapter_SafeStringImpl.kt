package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeApi.MoshiAdapter.SafeString

/**
 * Runtime instance of the [SafeString] qualifier, used to look up the image adapter.
 */
class TagResultData_GameJsonAdapter_SafeStringImpl : SafeString {
    override fun annotationType(): Class<out Annotation> {
        return SafeString::class.java
    }

    /**
     * Equality ignores identity so this instance matches the declared SafeString qualifier during
     * adapter lookup.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is SafeString){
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
