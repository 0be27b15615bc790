package obnozo;

/**
 * A window of at most maxCaratteri characters over a text. Each update moves it one character
 * along a longer text; after the last character it starts again from the beginning.
 */
public class ScrollingText {
    /**
     * The part of the text shown now.
     */
    public String TestoVisualizzabile;
    private final String testo;
    private final int maxCaratteri;
    private int inizio = 0;

    public ScrollingText(String testo, int maxCaratteri) {
        this.testo = testo;
        this.maxCaratteri = maxCaratteri;
        this.TestoVisualizzabile = testo.length() > maxCaratteri ? testo.substring(0, maxCaratteri) : testo;
    }

    /**
     * A text that fits stays still. With "ABCDE" and 3 characters the window shows ABC, BCD, CDE,
     * then ABC again.
     */
    public void update() {
        if (testo.length() <= maxCaratteri) {
            return;
        }
        inizio = (inizio + 1) % (testo.length() - maxCaratteri + 1);
        TestoVisualizzabile = testo.substring(inizio, inizio + maxCaratteri);
    }
}
