package com.zenbeno.tools;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters of an input in capitals (the text itself keeps what was typed).
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {

    private final char[] lower = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private final char[] upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private final boolean allUpper;

    public AllCapTransformationMethod(boolean allUpper) {
        this.allUpper = allUpper;
    }

    @Override
    protected char[] getOriginal() {
        // With allUpper false the mapping runs the other way and capitals show in lower case. Only
        // the ASCII letters map; every other character shows unchanged.
        return allUpper ? lower : upper;
    }

    @Override
    protected char[] getReplacement() {
        return allUpper ? upper : lower;
    }
}
