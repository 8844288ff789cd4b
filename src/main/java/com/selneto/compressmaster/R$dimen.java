/*
 * Holds one dimension resource ID, which getDimensionPixelSize or a similar lookup turns into
 * pixels.
 */
package com.selneto.compressmaster;

public final class R$dimen {
    public static final int fab_margin = 2131165330;

    private R$dimen() {
    }
}
