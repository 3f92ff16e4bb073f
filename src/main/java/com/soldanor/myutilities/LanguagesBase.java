/*
 * Pairs a flag drawable id with its locale. Utilities matches entries by the locale's language to
 * mark the selected item.
 */
package com.soldanor.myutilities;

import java.util.Locale;

/**
 * One language the app offers in its language list: its flag drawable and its locale.
 */
public class LanguagesBase {
    public final int langListItemImage;
    public final Locale langListLocale;

    public LanguagesBase(int langListItemImage, Locale langListLocale) {
        this.langListItemImage = langListItemImage;
        this.langListLocale = langListLocale;
    }
}
