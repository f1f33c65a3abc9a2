/*
 * Declares an empty abstract base class with no members.
 */
package com.zenbeno.model.Base

abstract class BaseSquareData(){
}
