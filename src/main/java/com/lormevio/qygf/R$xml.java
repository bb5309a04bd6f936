/*
 * Names three XML resources by fixed integer identifiers in static fields.
 */
package com.lormevio.qygf;

public final class R$xml {
    public static int app_update_file = 2131951616;
    public static int backup_rules = 2131951617;
    public static int data_extraction_rules = 2131951618;

    private R$xml() {
    }
}
