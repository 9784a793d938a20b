/*
 * Plays B2game2 headless by driving its static Swing components: each test builds a new game,
 * clears the static score and held word, then clicks buttons, dispatches mouse events and calls
 * the game's own key listener directly. The tests check field texts, background colours, button
 * labels and the score. All state is shared through B2game2's static fields, so every test relies
 * on the reset in start() and on waitOutCountdown() letting a running countdown finish before the
 * next test begins. Verb data is read as 13-line blocks per verb: a header line, then one line per
 * series, in the order of SERIES.
 */
package Game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Plays the game headless through B2game2 as main builds it, on the shipped verb data. */
public class B2game2Test {

    /**
     * Background a checked field gets when its text matches the key; PINK marks a wrong field
     * after a check, and SKY marks a wrong field while the answers are shown.
     */
    static final Color MINT = new Color(0, 255, 0);
    static final Color PINK = new Color(255, 182, 193);
    static final Color SKY = new Color(135, 206, 250);
    /**
     * The order the series button cycles through; an entry's index plus one is the offset of that
     * series' line inside a verb's 13-line block.
     */
    static final List<String> SERIES = Arrays.asList("Sh\u00ed (1)", "Sh\u00ed (2)", "Sh\u00ed (3+)", "Ni (1)", "Ni (2)",
            "Ni (3+)", "B\u00ed (1)", "B\u00ed (2)", "B\u00ed (3+)", "H\u00f3 (1)", "H\u00f3 (2)", "H\u00f3 (3+)");

    /**
     * The tests reach the game mostly through static fields; this instance is used only for its
     * component tree, to find the logos in the first panel.
     */
    B2game2 game;

    @Before
    public void start() {
        game = new B2game2();
        // score and heldword are static and would otherwise carry over from the previous test.
        B2game2.heldword = "";
        B2game2.score = 0;
    }

    @After
    public void waitOutCountdown() throws InterruptedException {
        // Waits at most 60 × 100 ms = 6 s, so a countdown started by one test does not change
        // fields while the next test runs.
        for (int i = 0; i < 60 && B2game2.countingdown; i++) {
            Thread.sleep(100);
        }
    }

    // ---------------------------------------------------------------- helpers

    static JTextField[] fields() {
        // Field order matches answerkey indexes 0 to 6, so texts().get(i) pairs with
        // answerkey.get(i).
        return new JTextField[] { B2game2.field1, B2game2.field2, B2game2.field3, B2game2.field4, B2game2.field5,
            B2game2.field6, B2game2.field7 };
    }

    static List<String> texts() {
        List<String> t = new ArrayList<>();
        for (JTextField f : fields()) {
            t.add(f.getText());
        }
        return t;
    }

    static void click(Component c, int button) {
        // BUTTON1 gets the left-button mask; any other button is sent with the right-button mask.
        // dispatchEvent runs the listeners before it returns, so the game's state is updated as
        // soon as click() returns.
        int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), mask, 5, 5, 1, false, button));
    }

    static int verb(String label) {
        for (int i = 0; i < B2game2.lm.size(); i++) {
            // List labels end in the English gloss (for example "yishcha yicha to cry"), so a
            // suffix match on a space and the label finds the verb. The first match wins.
            if (B2game2.lm.get(i).endsWith(" " + label)) {
                return i;
            }
        }
        throw new AssertionError("no verb " + label);
    }

    static void choose(String label) {
        // The list index is set before the click, so the click handler reads the verb being
        // chosen.
        B2game2.verblist.setSelectedIndex(verb(label));
        click(B2game2.verblist, MouseEvent.BUTTON1);
    }

    /** Puts the fields in the right order by swapping them with clicks, as a player does. */
    static void arrange() {
        JTextField[] f = fields();
        // Selection-sort by swaps: for each slot i, later fields are scanned for the text the key
        // wants there, and two clicks (j, then i) swap it in. The inner loop stops once slot i
        // already holds that text, so duplicate stems are never swapped twice.
        for (int i = 0; i < 7; i++) {
            String want = B2game2.answerkey.get(i);
            for (int j = i + 1; j < 7 && !f[i].getText().equals(want); j++) {
                if (f[j].getText().equals(want)) {
                    click(f[j], MouseEvent.BUTTON1);
                    click(f[i], MouseEvent.BUTTON1);
                }
            }
        }
        // Fails here if a swap did not land, rather than in a later check.
        assertEquals(B2game2.answerkey, texts());
    }

    void awaitForms() throws InterruptedException {
        waitOutCountdown();
        // The countdown must have ended within the 6 s wait, and the prompt for the forms stage
        // must be showing.
        assertFalse("countdown ended", B2game2.countingdown);
        assertTrue(B2game2.textarea1.getText().contains("Now put these verb forms in order!"));
    }

    void unlock(String label) throws InterruptedException {
        // Solving the stems unlocks the verb and starts the countdown; the helper returns once the
        // forms stage is up, with the score at 5.
        choose(label);
        arrange();
        B2game2.checkresults.doClick(0);
        awaitForms();
    }

    /** The forms of the series on the series button, as the data holds them, padded to 7. */
    static List<String> seriesForms() {
        int offset = SERIES.indexOf(B2game2.seriesbutton.getText()) + 1;
        List<String> forms = B2game2.converttoarrayList(B2game2.verbdata.get(13 * B2game2.selection + offset));
        // Series lines hold 6 or 7 forms, and the game shows seven fields, so short lists are
        // padded with empty strings.
        while (forms.size() < 7) {
            forms.add("");
        }
        return forms;
    }

    static void assertSameItems(List<String> expected, List<String> actual) {
        // Copies are sorted so the game's answerkey and the caller's list keep their order; this
        // compares the lists as multisets.
        List<String> a = new ArrayList<>(expected);
        List<String> b = new ArrayList<>(actual);
        a.sort(null);
        b.sort(null);
        assertEquals(a, b);
    }

    /** Fewest fields that can be said to hold their own stem, duplicate stems taken either way. */
    static int fewestInOwnSlot(List<String> answer, List<String> shown, int i, boolean[] used) {
        // Finds, over every way of matching each shown text to an unused key slot with the same
        // text, the fewest matches where the slot is the field's own. Example: answer [a,a,b] and
        // shown [a,b,a] give 0, because shown a goes to slot 1, b to slot 2 and the last a to slot
        // 0. The value 99 stands for no match and is dropped by Math.min.
        if (i == shown.size()) {
            return 0;
        }
        int best = 99;
        for (int j = 0; j < answer.size(); j++) {
            if (!used[j] && answer.get(j).equals(shown.get(i))) {
                used[j] = true;
                best = Math.min(best, (i == j ? 1 : 0) + fewestInOwnSlot(answer, shown, i + 1, used));
                // Frees the slot again so the other branches can use it.
                used[j] = false;
            }
        }
        return best;
    }

    static KeyListener typer(JTextField f) {
        for (KeyListener l : f.getKeyListeners()) {
            // Swing adds listeners of its own to text fields; only a class named under B2game2,
            // nested classes included, is the game's typer.
            if (l.getClass().getName().startsWith(B2game2.class.getName())) {
                return l;
            }
        }
        throw new AssertionError("no Navajo typer");
    }

    /** Types text as the field receives it: the typer sees each key before its character goes in. */
    static void type(JTextField f, String text) {
        for (char c : text.toCharArray()) {
            // The typer gets each key before the character goes in, so its edits to the text and
            // caret happen first. The character is then inserted at the caret, and the caret moves
            // one place past it.
            typer(f).keyTyped(new KeyEvent(f, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            int at = f.getCaretPosition();
            f.setText(f.getText().substring(0, at) + c + f.getText().substring(at));
            f.setCaretPosition(at + 1);
        }
    }

    static void press(JTextField f, int code, int mask) {
        // Sends a press with the given modifiers and no character, as a control or navigation key
        // gives.
        typer(f).keyPressed(new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, mask, code, KeyEvent.CHAR_UNDEFINED));
    }

    static void ctrl(JTextField f, int code) {
        // Control is pressed first and released last, with the letter pressed in between under the
        // Ctrl mask. job6 shows Ctrl+3 and Ctrl+L each inserting text at the caret.
        press(f, KeyEvent.VK_CONTROL, InputEvent.CTRL_DOWN_MASK);
        press(f, code, InputEvent.CTRL_DOWN_MASK);
        typer(f).keyReleased(new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
    }

    static int code() {
        // stem_patn holds the current stem-pattern code as decimal text; parseInt throws if it is
        // not a number.
        return Integer.parseInt(B2game2.stem_patn);
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    public void job1StartFillsTheListLocksTheGameAndShowsBothLogos() {
        assertEquals(16, B2game2.lm.size());
        // verbdata also holds the closing "0end" line at index 13 * 16, so its size is 209, and
        // integer division by 13 still gives 16.
        assertEquals(B2game2.lm.size(), B2game2.verbdata.size() / 13);
        assertTrue(B2game2.textarea1.getText().contains("locked"));
        int icons = 0;
        // A logo counts only if its JLabel has an icon with positive width, which shows that the
        // image loaded.
        for (Component c : ((JPanel) game.getComponent(0)).getComponents()) {
            if (c instanceof JLabel && ((JLabel) c).getIcon() != null && ((JLabel) c).getIcon().getIconWidth() > 0) {
                icons++;
            }
        }
        assertEquals(2, icons);
    }

    @Test
    public void job2ChoosingAVerbShowsItsStemSetScrambled() {
        choose("to eat it");
        assertEquals("cc = \u00d8", B2game2.field0.getText());
        assertEquals(Arrays.asList("F", "I", "P", "U/R", "O", "G1", "G2"), Arrays.asList(B2game2.label1.getText(),
                B2game2.label2.getText(), B2game2.label3.getText(), B2game2.label4.getText(),
                B2game2.label5.getText(), B2game2.label6.getText(), B2game2.label7.getText()));
        // The shuffle is random, so it is repeated 20 times. Each run must show the same stems as
        // the key, with at most one of them in its own slot.
        for (int i = 0; i < 20; i++) {
            choose("to eat it");
            assertSameItems(B2game2.answerkey, texts());
            assertTrue(texts().toString(), fewestInOwnSlot(B2game2.answerkey, texts(), 0, new boolean[7]) <= 1);
        }

        choose("to go (S)");
        // For this verb the key's empty stem sits last, and its field stays empty and citron.
        assertEquals(6, B2game2.answerkey.indexOf(""));
        assertEquals("", B2game2.field7.getText());
        assertEquals(B2game2.citron, B2game2.field7.getBackground());

        choose("to cry");
        assertSameItems(B2game2.answerkey, texts());
        // Both empty stems stay in the last two fields, even after scrambling.
        assertEquals(Arrays.asList("", ""), texts().subList(5, 7));
        assertEquals(B2game2.citron, B2game2.field6.getBackground());
        assertEquals(B2game2.citron, B2game2.field7.getBackground());
    }

    @Test
    public void job3PlayAndTheLeftLogoPickAVerb() {
        // Play picks a verb itself; the list selection and the game's selection must agree.
        B2game2.reset.doClick(0);
        int picked = B2game2.verblist.getSelectedIndex();
        assertEquals(picked, B2game2.selection);
        assertTrue(B2game2.field0.getText().startsWith("cc = "));
        assertSameItems(B2game2.answerkey, texts());

        JComponent logo = (JComponent) ((JPanel) game.getComponent(0)).getComponent(0);
        // The selection is cleared first, so the logo click itself must be what selects a verb.
        B2game2.verblist.clearSelection();
        click(logo, MouseEvent.BUTTON1);
        assertTrue(B2game2.verblist.getSelectedIndex() >= 0);
        assertEquals(B2game2.verblist.getSelectedIndex(), B2game2.selection);
    }

    @Test(timeout = 30000)
    public void job4PlayKeepsToEveryStemPatternChoice() {
        Set<Integer> singles = new HashSet<>();
        // Code ranges per stem pattern: 11–16, 21–26, 31–32, and 0–1 for "No pattern". The counts
        // of variations, 6, 6, 2 and 2, give 16 codes in all.
        int[][] all = { { 11, 16 }, { 21, 26 }, { 31, 32 }, { 0, 1 } };
        int[] variations = { 6, 6, 2, 2 };
        for (int p = 0; p < 4; p++) {
            B2game2.stemsetpat.doClick(0);
            assertTrue(B2game2.stemsetpat.getText().startsWith(p < 3 ? (p + 1) + ": " : "No pattern"));
            for (int v = 0; v <= variations[p]; v++) {
                int low = all[p][0];
                int high = all[p][1];
                if (v > 0) {
                    B2game2.stemsetvariation.doClick(0);
                    // A single variation pins the code. For patterns 1–3 it is the low code + v −
                    // 1, so pattern 2 with variation 3 gives 23. For "No pattern" it is 2 − v, so
                    // variation 1 gives 1 and variation 2 gives 0.
                    low = p < 3 ? all[p][0] + v - 1 : 2 - v;
                    high = low;
                }
                assertEquals(v == 0, B2game2.stemsetvariation.getText().equals("All variations"));
                // Twelve plays per setting check that each random pick stays inside the chosen
                // range.
                for (int k = 0; k < 12; k++) {
                    B2game2.reset.doClick(0);
                    assertTrue(B2game2.stemsetvariation.getText() + " " + code(), code() >= low && code() <= high);
                    singles.add(code());
                }
            }
            // One more click after the last variation wraps back to "All variations" before the
            // next pattern.
            B2game2.stemsetvariation.doClick(0);
            assertEquals("All variations", B2game2.stemsetvariation.getText());
        }
        assertEquals(16, singles.size());
        // A fifth click on the pattern button leaves the patterns and hides the variation button.
        B2game2.stemsetpat.doClick(0);
        assertEquals("Set stem pattern", B2game2.stemsetpat.getText());
        assertFalse(B2game2.stemsetvariation.isVisible());
    }

    @Test
    public void job5TwoClicksSwapTwoFields() {
        choose("to go (D)");
        String first = B2game2.field1.getText();
        String third = B2game2.field3.getText();
        // The first click holds field1 and marks it citron; the second click swaps the two texts
        // and returns field1 to whitish.
        click(B2game2.field1, MouseEvent.BUTTON1);
        assertEquals(B2game2.citron, B2game2.field1.getBackground());
        click(B2game2.field3, MouseEvent.BUTTON1);
        assertEquals(third, B2game2.field1.getText());
        assertEquals(first, B2game2.field3.getText());
        assertEquals(B2game2.whitish, B2game2.field1.getBackground());
    }

    @Test
    public void job6NavajoTyping() {
        JTextField f = B2game2.field2;
        f.setText("y");
        f.setCaretPosition(1);
        // With the caret at 1, Ctrl+3 and Ctrl+L append their letters after "y".
        ctrl(f, KeyEvent.VK_3);
        ctrl(f, KeyEvent.VK_L);
        assertEquals("y\u00e1\u0328\u0142", f.getText());
        type(f, "[]o[n ");
        assertEquals("y\u00e1\u0328\u0142\u00f3\u0328\u0144 ", f.getText());
        // A plain X press, with no Ctrl, adds nothing.
        press(f, KeyEvent.VK_X, 0);
        assertEquals("no Ctrl, no letter", "y\u00e1\u0328\u0142\u00f3\u0328\u0144 ", f.getText());

        // After a right click on field6, Tab moves the position to 7, and Tab from field7 wraps to
        // 1.
        click(B2game2.field6, MouseEvent.BUTTON3);
        press(B2game2.field6, KeyEvent.VK_TAB, 0);
        assertEquals(7, B2game2.position);
        press(B2game2.field7, KeyEvent.VK_TAB, 0);
        assertEquals("wraps to field1", 1, B2game2.position);
    }

    @Test
    public void job7CheckingTheStemsUnlocksTheVerb() throws InterruptedException {
        choose("to eat it");
        List<String> shown = texts();
        B2game2.checkresults.doClick(0);
        // Each field is checked on its own: a right one turns mint, and a wrong one turns pink and
        // gets border b2.
        for (int i = 0; i < 7; i++) {
            boolean right = shown.get(i).equals(B2game2.answerkey.get(i));
            assertEquals(right ? MINT : PINK, fields()[i].getBackground());
            assertEquals(!right, fields()[i].getBorder() == B2game2.b2);
        }
        assertFalse(B2game2.unlocked);

        B2game2.tryagain.doClick(0);
        arrange();
        B2game2.checkresults.doClick(0);
        // Solving the stems scores 5 and shows the one-second notice before the countdown.
        assertEquals("5", B2game2.scorebox.getText());
        assertTrue(B2game2.textarea1.getText().contains("One second"));
        awaitForms();
        // In the forms stage, U/R splits into U and R, and G1/G2 merges into G, still seven
        // labels.
        assertEquals(Arrays.asList("F", "I", "P", "U", "R", "O", "G"), Arrays.asList(B2game2.label1.getText(),
                B2game2.label2.getText(), B2game2.label3.getText(), B2game2.label4.getText(),
                B2game2.label5.getText(), B2game2.label6.getText(), B2game2.label7.getText()));
        assertEquals("Sh\u00ed (1)", B2game2.seriesbutton.getText());
        assertSameItems(seriesForms(), texts());
        assertTrue(B2game2.seriesbutton.isVisible() && B2game2.skilllevel.isVisible() && B2game2.walkthru.isVisible());
    }

    @Test
    public void job8SolvingTheFormsScoresWithTheBonus() throws InterruptedException {
        unlock("to eat it");
        arrange();
        B2game2.checkresults.doClick(0);
        assertTrue(B2game2.textarea1.getText().contains("You just earned 100 points!"));
        // 5 for the stems plus the 100 bonus gives 105.
        assertEquals("105", B2game2.scorebox.getText());
        awaitForms();
        assertSameItems(seriesForms(), texts());
    }

    @Test
    public void job8WithOneFormWrongTheBonusShownIsAdded() throws InterruptedException {
        unlock("to eat it");
        arrange();
        B2game2.field4.setText("yish");
        B2game2.checkresults.doClick(0);
        assertTrue(B2game2.textarea1.getText().contains("You just earned 80 points!"));
        // The bonus falls to 80 with this entry in field4, and the score rises by exactly what the
        // message shows: 5 + 80 = 85.
        assertEquals(85, B2game2.score);
        assertEquals("85", B2game2.scorebox.getText());
    }

    @Test
    public void job9ShowAnswersTogglesWithThePlayersEntries() {
        choose("to handle (plural objects)");
        List<String> shown = texts();
        B2game2.showanswers.doClick(0);
        // Before any check, the button leaves the fields unchanged.
        assertEquals("nothing before a check", shown, texts());
        B2game2.checkresults.doClick(0);
        B2game2.showanswers.doClick(0);
        for (int i = 0; i < 5; i++) {
            String right = B2game2.answerkey.get(i);
            boolean wrong = !shown.get(i).equals(right);
            // The first five fields are checked: a wrong entry is replaced by the right one with
            // "!" and shown sky blue, and a right one stays mint.
            assertEquals(wrong ? right + "!" : right, fields()[i].getText());
            assertEquals(wrong ? SKY : MINT, fields()[i].getBackground());
        }
        B2game2.showanswers.doClick(0);
        // A second press puts the player's entries and the mint and pink marks back.
        assertEquals(shown, texts());
        for (int i = 0; i < 5; i++) {
            assertEquals(shown.get(i).equals(B2game2.answerkey.get(i)) ? MINT : PINK, fields()[i].getBackground());
        }
    }

    @Test
    public void job10NaanaReshufflesStemsThenForms() throws InterruptedException {
        choose("to eat it");
        B2game2.checkresults.doClick(0);
        // In the stem stage, Naana reshuffles the stems and clears the check colours.
        B2game2.tryagain.doClick(0);
        assertSameItems(B2game2.answerkey, texts());
        assertEquals(B2game2.whitish, B2game2.field1.getBackground());
        arrange();
        B2game2.checkresults.doClick(0);
        awaitForms();

        B2game2.checkresults.doClick(0);
        int score = B2game2.score;
        // In the forms stage, Naana reshuffles the same series without a countdown and leaves the
        // score unchanged.
        B2game2.tryagain.doClick(0);
        assertFalse("no countdown", B2game2.countingdown);
        assertSameItems(seriesForms(), texts());
        assertEquals(B2game2.whitish, B2game2.field1.getBackground());
        assertEquals(score, B2game2.score);
    }

    @Test
    public void job11SeriesButtonStepsThroughTheTwelveSeries() throws InterruptedException {
        unlock("to cry");
        for (int i = 1; i <= 12; i++) {
            B2game2.seriesbutton.doClick(0);
            assertEquals(SERIES.get(i % 12), B2game2.seriesbutton.getText());
        }
        B2game2.seriesbutton.doClick(0);
        B2game2.seriesbutton.doClick(0);
        B2game2.tryagain.doClick(0);
        assertEquals("Sh\u00ed (3+)", B2game2.seriesbutton.getText());
        assertSameItems(seriesForms(), texts());
        assertTrue(texts().contains("da'iicha"));
    }

    @Test
    public void job11VerbsOfOneNumberStartAtItAndStepByPerson() throws InterruptedException {
        String[][] plays = { { "to go (S)", "Sh\u00ed (1)", "Ni (1)" }, { "to go (D)", "Sh\u00ed (2)", "Ni (2)" },
            { "to go (P)", "Sh\u00ed (3+)", "Ni (3+)" } };
        for (String[] play : plays) {
            unlock(play[0]);
            assertEquals(play[1], B2game2.seriesbutton.getText());
            assertSameItems(seriesForms(), texts());
            assertFalse(texts().contains("-"));
            B2game2.seriesbutton.doClick(0);
            assertEquals(play[2], B2game2.seriesbutton.getText());
            B2game2.tryagain.doClick(0);
            assertSameItems(seriesForms(), texts());
        }
    }

    @Test
    public void job12LevelClearsFormsForThePlayerToType() throws InterruptedException {
        unlock("to eat it");
        int[] cleared = { 2, 4, 0 };
        for (int level = 0; level < 3; level++) {
            B2game2.skilllevel.doClick(0);
            // (level + 1) % 3 + 1 gives the labels Level 2, 3, 1. After Naana, those levels clear
            // 2, 4 and 0 fields for the player to type.
            assertEquals("Level " + ((level + 1) % 3 + 1), B2game2.skilllevel.getText());
            B2game2.tryagain.doClick(0);
            int blank = 0;
            for (String t : texts()) {
                blank += t.isEmpty() ? 1 : 0;
            }
            assertEquals(cleared[level], blank);
        }
    }

    @Test
    public void job13WalkThruMovesToTheNextSeriesOnlyWhileSelected() throws InterruptedException {
        unlock("to eat it");
        arrange();
        B2game2.checkresults.doClick(0);
        awaitForms();
        assertEquals("Sh\u00ed (2)", B2game2.seriesbutton.getText());
        assertSameItems(seriesForms(), texts());

        B2game2.walkthru.doClick(0);
        arrange();
        B2game2.checkresults.doClick(0);
        awaitForms();
        assertEquals("Sh\u00ed (2)", B2game2.seriesbutton.getText());
    }

    @Test
    public void job14RunningScoreHidesAndRestarts() {
        B2game2.score = 40;
        B2game2.tally.doClick(0);
        assertFalse(B2game2.scorebox.isVisible());
        // Showing the score again restarts it at 0, in both the static field and the box.
        B2game2.tally.doClick(0);
        assertTrue(B2game2.scorebox.isVisible());
        assertEquals("0", B2game2.scorebox.getText());
        assertEquals(0, B2game2.score);
    }

    // ---------------------------------------------------------------- the rules the jobs rest on

    @Test
    public void convertdataFileMakesThirteenLineBlocksAndNumberedListLabels() {
        for (int n = 0; n < 16; n++) {
            // Each block's header starts with "0", and each of its 12 series lines holds 6 or 7
            // forms.
            assertTrue(B2game2.verbdata.get(13 * n).startsWith("0"));
            for (int k = 1; k <= 12; k++) {
                int forms = B2game2.converttoarrayList(B2game2.verbdata.get(13 * n + k)).size();
                assertTrue(forms == 6 || forms == 7);
            }
        }
        assertEquals("0end", B2game2.verbdata.get(13 * 16));
        assertEquals("yiit'aash yi'aash to go (D)", B2game2.lm.get(verb("to go (D)")));
        assertEquals("yiik\u00e1\u00e1h yik\u00e1\u00e1h to go (P)", B2game2.lm.get(verb("to go (P)")));
        assertEquals("yishcha yicha to cry", B2game2.lm.get(verb("to cry")));
        assertEquals("diit'ash_yiit'aash_yiit'\u00e1\u00e1zh_yiit'aash_n\u00e9iit'aash_ghoot'aash_yiit'ash",
                B2game2.verbdata.get(13 * verb("to go (D)") + 2));
    }

    @Test
    public void checkRightBoundsTheShuffleToOneStemInItsOwnSlot() {
        // checkRight counts values equal to their index: all five here, and only indexes 5 and 6
        // in the second list, giving 2.
        assertEquals(5, B2game2.checkRight(new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4))));
        assertEquals(2, B2game2.checkRight(new ArrayList<>(Arrays.asList(1, 0, 3, 4, 2, 5, 6))));
    }

    @Test
    public void fieldSevenIsComparedTrimmedLikeTheOthers() {
        choose("to eat it");
        arrange();
        // A trailing space on field7 must still pass the check and unlock the verb.
        B2game2.field7.setText(B2game2.field7.getText() + " ");
        B2game2.checkresults.doClick(0);
        assertEquals(MINT, B2game2.field7.getBackground());
        assertTrue(B2game2.unlocked);
    }

    @Test(timeout = 20000)
    public void patternTwoAllVariationsIncludesVariationSix() {
        B2game2.stemsetpat.doClick(0);
        B2game2.stemsetpat.doClick(0);
        assertEquals("2: ABBAB ", B2game2.stemsetpat.getText());
        Set<Integer> codes = new HashSet<>();
        // Plays go on until all six pattern-2 codes have appeared, or 400 plays, and code 26 must
        // be among those seen.
        for (int k = 0; k < 400 && codes.size() < 6; k++) {
            B2game2.reset.doClick(0);
            codes.add(code());
        }
        assertTrue(codes.toString(), codes.contains(26));
    }
}
