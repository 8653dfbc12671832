package melsavo.i18n.transliteration.chinese;

import java.util.List;

/**
 * read handles one syllable; readMultiple handles a run of syllables.
 */
public interface RomanizationReader {

    public int read(String s);

    public List<Integer> readMultiple(String s);

}
