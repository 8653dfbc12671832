package melsavo.i18n.transliteration.chinese;

public interface RomanizationWriter {

    /**
     * word is an int packed as in Sounds.build.
     */
    public String render(int word);
}
