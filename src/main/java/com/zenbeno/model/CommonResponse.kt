/*
 * Status flag plus a private, nullable msg that cannot be read outside the class.
 */
package com.zenbeno.model

data class CommonResponse(val status:Boolean,private val msg:String?)
