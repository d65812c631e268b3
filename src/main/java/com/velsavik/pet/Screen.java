/*
 * Declares five enum constants, Start through About, and exposes them as a cached entries list in
 * declaration order.
 */
package com.velsavik.pet;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Screen {
    Start,
    Game,
    Account,
    Settings,
    About;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Screen> getEntries() {
        return $ENTRIES;
    }
}
