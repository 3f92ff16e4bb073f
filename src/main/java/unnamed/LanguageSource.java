/*
 * Builds a fixed list of six languages in a set order. selectedItem indexes into that order, so 0
 * is English and 5 is Portuguese, and -1 marks no choice.
 */
package unnamed;

import com.ralrelio.naturesounds.R;
import com.soldanor.myutilities.LanguagesBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The languages the app offers, each with its flag, and the index of the one selected in the
 * language list (-1: none of them).
 */
public final class LanguageSource {
    public List<LanguagesBase> langList = new ArrayList<>();
    public int selectedItem = -1;

    public LanguageSource() {
        // Each locale is built from a language code alone; adding a language takes a flag drawable
        // and one more entry here.
        langList.add(new LanguagesBase(R.drawable.flag_en, new Locale("en")));
        langList.add(new LanguagesBase(R.drawable.flag_de, new Locale("de")));
        langList.add(new LanguagesBase(R.drawable.flag_es, new Locale("es")));
        langList.add(new LanguagesBase(R.drawable.flag_fr, new Locale("fr")));
        langList.add(new LanguagesBase(R.drawable.flag_it, new Locale("it")));
        langList.add(new LanguagesBase(R.drawable.flag_pt, new Locale("pt")));
    }
}
