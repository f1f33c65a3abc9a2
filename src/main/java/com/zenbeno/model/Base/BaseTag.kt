/*
 * Abstract tag base whose id and name are both nullable.
 */
package com.zenbeno.model.Base

abstract class BaseTag{
    abstract val tagId :Int?
    abstract val tagName :String?

}
