/*
 * Holds integer IDs for XML resources, which calls such as Resources.getXml resolve into a parser.
 */
package com.selneto.compressmaster;

public final class R$xml {
    public static final int backup_rules = 2131951616;
    public static final int data_extraction_rules = 2131951617;
    public static final int filepaths = 2131951618;

    private R$xml() {
    }
}
