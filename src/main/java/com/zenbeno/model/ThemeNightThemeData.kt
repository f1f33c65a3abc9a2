/*
 * Gives an ArrayList of Theme values its own class name.
 */
package com.zenbeno.model

class ThemeNightThemeData : ArrayList<Theme>()
