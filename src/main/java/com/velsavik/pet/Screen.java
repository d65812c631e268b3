/*
 * Declares five enum constants, Start through About, and exposes them as a cached entries list in
 * declaration order.
 */
package com.velsavik.pet;

import n1.EnumEntriesKt;

import w1.EnumEntries;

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
