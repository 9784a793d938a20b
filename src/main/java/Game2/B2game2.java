/*
 * Runs a Swing drill in which the player puts scrambled Navajo verb stems, and then verb forms,
 * back in order across seven text fields. The constructor builds the panel and loads a bundled
 * text resource with readverbFile, which convertdataFile regroups into thirteen-row blocks per
 * verb (a header carrying the stem set, then twelve series lines) while filling the verb list. A
 * round starts from a list click or the Play button, which pick a block and call setStems. Check
 * results compares the fields with answerkey, and a full match calls unLock, whose countdown in
 * engageTimer later calls setForms for the series that bumpSeries selected. All game state is held
 * in static fields shared by the listeners, so flags such as stemstage, countingdown and
 * resultschecked decide what each button does at any moment.
 */
package Game2;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * The panel is its own ActionListener: every button and radio button registers this, and
 * actionPerformed tells them apart by comparing e.getSource() with the static component fields.
 * Because the state is static, it is shared by every instance; createAndShowGUI builds one.
 */
public class B2game2 extends JPanel implements ActionListener {

    static JFrame frame;

    private JPanel firstpanel;
    private JScrollPane scrollPanel;
    static JTextArea textarea1; // used for the text rectangle
    /**
     * The list shows screenstuff through lm. A row index doubles as the verb block number, so the
     * data for row k starts at verbdata index 13 * k.
     */
    static JList<String> verblist;
    static DefaultListModel<String> lm;
    /**
     * field1 to field7 are the seven answer slots, numbered 1 to 7 in position, fieldmarker and
     * tabPosition. field0 is a borderless caption that setStems fills with the cc code of the
     * current verb.
     */
    static JTextField field0, field1, field2, field3, field4, field5, field6, field7;
    /**
     * Shows the running score; actionPerformed and unLock write it whenever score changes, even
     * while it is hidden.
     */
    static JTextField scorebox;

    static JButton seriesbutton, checkresults;
    static JButton showanswers, tryagain, reset;
    static JButton stemsetpat, stemsetvariation, skilllevel;
    /**
     * A new task and Timer are created on each engageTimer call, and the task cancels both once
     * its countdown passes zero.
     */
    static TimerTask displayTime;
    static Timer timer;
    static JLabel label1, label2, label3, label4, label5, label6, label7;
    private JLabel logo, logo1;
    private JScrollPane scroll;

    /**
     * walkthru sets walkthruon, and tally shows or hides scorebox and restarts the score when
     * switched on.
     */
    static JRadioButton walkthru, tally;

    /**
     * heldword is the text picked up by a first left click on a field, and it is "" when nothing
     * is held. word briefly keeps the clicked field's old text during a swap so it can be written
     * into the first field.
     */
    static String heldword = "", word = "";
    /**
     * cc is the single character after "xx" in the current verb's header and stays "?" until
     * setStems runs.
     */
    static String cc, stem_patn;

    /**
     * Number 1 to 7 of the field whose text is held, or 0 when none. The second click of a swap
     * writes word back into this field through the switch in each field's mouse handler.
     */
    static int fieldmarker;
    /**
     * Row of the verb list in play, which is also the verb block number. setStems and setForms
     * read the header at verbdata index 13 * selection and the series lines after it.
     */
    static int selection;
    /**
     * seriesoffset is the row offset, 1 to 12 inside a verb block, that setForms reads.
     * seriesoffset2 holds the chosen series and is copied into seriesoffset by unLock and
     * bumpSeries, so it survives the paths that zero seriesoffset.
     */
    static int seriesoffset, seriesoffset2;
    /**
     * Seconds left in the countdown. The Timer thread decrements it once per run.
     */
    static int outcount;
    /**
     * Points from the current check only. It restarts at 0 on each action event, and the bonus
     * rules test it for exactly 60 or 70.
     */
    static int subscore;
    static int score;
    /**
     * Number of the field last clicked or reached by Tab. navTyper2 adds one on each Tab and
     * tabPosition turns the result into a focus change.
     */
    static int position;
    /**
     * skill is the number of form fields cleared for typing (0, 2 or 4). min1 and max1 bound the
     * two-digit pattern code that the Play button accepts, both ends inclusive.
     */
    static int skill, max1, min1;

    /**
     * answerkey holds the correct entries for the current round in order, padded with "" to seven.
     * answers keeps the trimmed texts that were graded, so that Show answers can put them back.
     */
    static ArrayList<String> answerkey;
    static ArrayList<String> answers;

    /**
     * whitish is the normal field colour, citron marks a held field or an unused slot, and
     * lightcyan is the panel background.
     */
    static Color whitish;
    static Color citron;
    /**
     * resultschecked blocks a second check in the same round. firsttime selects which half of the
     * Show answers toggle runs next.
     */
    static boolean resultschecked, firsttime;
    /**
     * lockup records that the last check had a wrong slot. unlocked means the stem set of this
     * verb is solved. retrying marks a reshuffle that must skip the timer and scoring. stemstage
     * is true until the stem set is first solved.
     */
    static boolean lockup, unlocked, retrying, stemstage, walkthruon;
    /**
     * jumpset makes bumpSeries step by whole persons for S, D and P verbs. countingdown blocks
     * checking and verb changes between a solve and the arrival of the forms.
     */
    static boolean jumpset, countingdown, keypressed, showcc;
    /**
     * After convertdataFile, verbdata holds 13 rows per verb (header plus twelve series lines) and
     * screenstuff holds one list text per verb.
     */
    static ArrayList<String> verbdata, screenstuff;
    static Color lightcyan;

    // borders for the text fields
    static Border b1 = BorderFactory.createLoweredBevelBorder();
    /**
     * b2 is the thick black border given to a wrong answer. b1 is put back whenever a field is
     * refilled or swapped.
     */
    static Border b2 = BorderFactory.createLineBorder(Color.BLACK, 2);

    /**
     * Sets the shared flags, builds every component and then loads the verb data. readverbFile
     * must run after textarea1 exists, because its error path writes into it, and both loaders
     * must run before the list is filled from screenstuff.
     */
    public B2game2() {

        // Colours are created here rather than as constants, so the field handlers can only use
        // them after construction.
        citron = new Color(255, 255, 0);
        lightcyan = new Color(204, 255, 255);
        whitish = new Color(255, 255, 250);
        setBackground(lightcyan);
        resultschecked = false;
        retrying = false;
        unlocked = false;
        lockup = false;
        firsttime = true;
        stemstage = true;
        walkthruon = true;
        jumpset = false;
        showcc = false;

        firsttime = false;
        seriesoffset = 0;
        seriesoffset2 = 1;
        skill = 0;
        // cc shows "?" until setStems reads the first header.
        cc = "?";
        jumpset = false;
        countingdown = false;
        keypressed = false;
        min1 = 0;
        // The range 0 to 32 matches the "Set stem pattern" state of the pattern button, so Play
        // can draw from every verb at start.
        max1 = 32;

        //***********************************************************************
        // Set up logo
        logo = new JLabel();
        // getResource resolves the absolute path on the classpath, so the images must be packaged
        // under imgs.
        URL url = getClass().getResource("/imgs/logo3.turquoise.jpg");
        logo.setIcon(new ImageIcon(url));
        logo.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A click on the logo acts exactly like pressing Play: doClick fires the reset
                // button's listener, which is actionPerformed, including its countingdown guard.
                reset.doClick();
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });
        logo1 = new JLabel();
        url = getClass().getResource("/imgs/circle2.png");
        logo1.setIcon(new ImageIcon(url));
        //***********************************************************************

        label1 = new JLabel("F");
        label2 = new JLabel("I");
        label3 = new JLabel("P");
        label4 = new JLabel("U/R");
        label5 = new JLabel("O");
        label6 = new JLabel("G1");
        label7 = new JLabel("G2");

        answerkey = new ArrayList<>(7);
        answers = new ArrayList<>(7);

        // Set up the text area partially full of info
        textarea1 = new JTextArea(2, 46);
        // Until a verb is chosen answerkey is empty, so this prompt asks for a list click, which
        // calls setStems and fills it.
        textarea1.setText("This game has been locked up! Please click on a verb and arrange the stem set to unlock the game and begin playing.");
        textarea1.setBorder(b1);
        textarea1.setFont(new Font("Arial", Font.PLAIN, 15));
        textarea1.setEditable(false);
        textarea1.setLineWrap(true);
        textarea1.setWrapStyleWord(true);

        // Set up the scroll panel to put text area into
        scrollPanel = new JScrollPane(textarea1);
        firstpanel = new JPanel(); // THIS IS THE PANEL EVERYTHING IS PUT INTO
        firstpanel.setBackground(lightcyan);

        //___________________________________________________________________________
        // Set layout to Grid bag
        //___________________________________________________________________________
        firstpanel.setLayout(new GridBagLayout());

        // Set up the text fields
        field0 = new JTextField(10);
        // field0 takes the panel background and a matching border so it reads as plain caption
        // text. Only setStems writes it, with the cc code of the chosen verb.
        field0.setBackground(lightcyan);
        field0.setBorder(BorderFactory.createLineBorder(lightcyan));
        field0.setHorizontalAlignment(JTextField.CENTER);

        field1 = new JTextField(10);
        field1.setFont(new Font("Arial", Font.PLAIN, 20));
        field1.setHorizontalAlignment(JTextField.CENTER);
        // navTyper2 adds the Ctrl shortcuts, the [ ] character codes and Tab handling shared by
        // all seven answer fields.
        navTyper2(field1);
        // Fields swap text through two left clicks. The first click keeps this field's text in
        // heldword and highlights it. The second writes heldword here and, through the switch on
        // fieldmarker, puts this field's old text into the first field. Example: field1 holds A
        // and field3 holds B; clicking field1 and then field3 leaves B in field1 and A in field3.
        field1.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Recording this field lets the next Tab in navTyper2 go to field2.
                position = 1;

                if (SwingUtilities.isLeftMouseButton(e)) {
                    // An empty field cannot be picked up. It is highlighted and marked, but
                    // heldword stays "", so the next click starts a new pick-up instead of a swap.
                    if (heldword.equals("")) {
                        heldword = field1.getText();
                        fieldmarker = 1;
                        field1.setBackground(citron);
                    } else {
                        // When the second click lands on the field that was picked up, the switch
                        // writes word straight back, so the text is unchanged and only the
                        // highlight is cleared.
                        word = field1.getText();
                        field1.setText(heldword);
                        heldword = "";

                        // Only the field that was picked up is recoloured and given b1 again. The
                        // field clicked second keeps whatever colour and border it had.
                        switch (fieldmarker) {
                            case 1:
                                field1.setText(word);
                                field1.setBackground(whitish);
                                field1.setBorder(b1);
                                break;
                            case 2:
                                field2.setText(word);
                                field2.setBackground(whitish);
                                field2.setBorder(b1);
                                break;
                            case 3:
                                field3.setText(word);
                                field3.setBackground(whitish);
                                field3.setBorder(b1);
                                break;
                            case 4:
                                field4.setText(word);
                                field4.setBackground(whitish);
                                field4.setBorder(b1);
                                break;
                            case 5:
                                field5.setText(word);
                                field5.setBackground(whitish);
                                field5.setBorder(b1);
                                break;
                            case 6:
                                field6.setText(word);
                                field6.setBackground(whitish);
                                field6.setBorder(b1);
                                break;
                            case 7:
                                field7.setText(word);
                                field7.setBackground(whitish);
                                field7.setBorder(b1);
                                break;
                            default:
                                break;
                        }
                        // Clearing the marker ends the swap. The next first click sets it again.
                        fieldmarker = 0;
                    }
                } else {
                    // Clicks other than left take no part in swaps and only give this field
                    // keyboard focus, so the Ctrl shortcuts and [ ] codes can be typed into it.
                    field1.requestFocusInWindow();
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });

        // field2 to field7 repeat field1's set-up and swap handler, each with its own number for
        // position and fieldmarker. A change to the swap rules has to be made in all seven copies.
        field2 = new JTextField(10);
        field2.setFont(new Font("Arial", Font.PLAIN, 20));
        field2.setHorizontalAlignment(JTextField.CENTER);
        navTyper2(field2);
        field2.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                position = 2;

                if (SwingUtilities.isLeftMouseButton(e)) {
                    if (heldword.equals("")) {
                        heldword = field2.getText();
                        fieldmarker = 2;
                        field2.setBackground(citron);
                    } else {
                        word = field2.getText();
                        field2.setText(heldword);
                        heldword = "";
                        switch (fieldmarker) {
                            case 1:
                                field1.setText(word);
                                field1.setBackground(whitish);
                                field1.setBorder(b1);
                                break;
                            case 2:
                                field2.setText(word);
                                field2.setBackground(whitish);
                                field2.setBorder(b1);
                                break;
                            case 3:
                                field3.setText(word);
                                field3.setBackground(whitish);
                                field3.setBorder(b1);
                                break;
                            case 4:
                                field4.setText(word);
                                field4.setBackground(whitish);
                                field4.setBorder(b1);
                                break;
                            case 5:
                                field5.setText(word);
                                field5.setBackground(whitish);
                                field5.setBorder(b1);
                                break;
                            case 6:
                                field6.setText(word);
                                field6.setBackground(whitish);
                                field6.setBorder(b1);
                                break;
                            case 7:
                                field7.setText(word);
                                field7.setBackground(whitish);
                                field7.setBorder(b1);
                                break;
                            default:
                                break;
                        }
                        fieldmarker = 0;
                    }

                } else {
                    field2.requestFocusInWindow();
                }

            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });

        field3 = new JTextField(10);
        field3.setFont(new Font("Arial", Font.PLAIN, 20));
        field3.setHorizontalAlignment(JTextField.CENTER);
        navTyper2(field3);
        field3.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                position = 3;

                if (SwingUtilities.isLeftMouseButton(e)) {
                    if (heldword.equals("")) {
                        heldword = field3.getText();
                        fieldmarker = 3;
                        field3.setBackground(citron);
                    } else {
                        word = field3.getText();
                        field3.setText(heldword);
                        heldword = "";
                        switch (fieldmarker) {
                            case 1:
                                field1.setText(word);
                                field1.setBackground(whitish);
                                field1.setBorder(b1);
                                break;
                            case 2:
                                field2.setText(word);
                                field2.setBackground(whitish);
                                field2.setBorder(b1);
                                break;
                            case 3:
                                field3.setText(word);
                                field3.setBackground(whitish);
                                field3.setBorder(b1);
                                break;
                            case 4:
                                field4.setText(word);
                                field4.setBackground(whitish);
                                field4.setBorder(b1);
                                break;
                            case 5:
                                field5.setText(word);
                                field5.setBackground(whitish);
                                field5.setBorder(b1);
                                break;
                            case 6:
                                field6.setText(word);
                                field6.setBackground(whitish);
                                field6.setBorder(b1);
                                break;
                            case 7:
                                field7.setText(word);
                                field7.setBackground(whitish);
                                field7.setBorder(b1);
                                break;
                            default:
                                break;
                        }
                        fieldmarker = 0;
                    }
                } else {
                    field3.requestFocusInWindow();
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });

        field4 = new JTextField(10);
        field4.setFont(new Font("Arial", Font.PLAIN, 20));
        field4.setHorizontalAlignment(JTextField.CENTER);
        navTyper2(field4);
        field4.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                position = 4;

                if (SwingUtilities.isLeftMouseButton(e)) {
                    if (heldword.equals("")) {
                        heldword = field4.getText();
                        fieldmarker = 4;
                        field4.setBackground(citron);
                    } else {
                        word = field4.getText();
                        field4.setText(heldword);
                        heldword = "";

                        switch (fieldmarker) {
                            case 1:
                                field1.setText(word);
                                field1.setBackground(whitish);
                                field1.setBorder(b1);
                                break;
                            case 2:
                                field2.setText(word);
                                field2.setBackground(whitish);
                                field2.setBorder(b1);
                                break;
                            case 3:
                                field3.setText(word);
                                field3.setBackground(whitish);
                                field3.setBorder(b1);
                                break;
                            case 4:
                                field4.setText(word);
                                field4.setBackground(whitish);
                                field4.setBorder(b1);
                                break;
                            case 5:
                                field5.setText(word);
                                field5.setBackground(whitish);
                                field5.setBorder(b1);
                                break;
                            case 6:
                                field6.setText(word);
                                field6.setBackground(whitish);
                                field6.setBorder(b1);
                                break;
                            case 7:
                                field7.setText(word);
                                field7.setBackground(whitish);
                                field7.setBorder(b1);
                                break;
                            default:
                                break;
                        }
                        fieldmarker = 0;
                    }
                } else {
                    field4.requestFocusInWindow();
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });

        field5 = new JTextField(10);
        field5.setFont(new Font("Arial", Font.PLAIN, 20));
        field5.setHorizontalAlignment(JTextField.CENTER);
        navTyper2(field5);
        field5.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                position = 5;

                if (SwingUtilities.isLeftMouseButton(e)) {
                    if (heldword.equals("")) {
                        heldword = field5.getText();
                        fieldmarker = 5;
                        field5.setBackground(citron);
                    } else {
                        word = field5.getText();
                        field5.setText(heldword);
                        heldword = "";

                        switch (fieldmarker) {
                            case 1:
                                field1.setText(word);
                                field1.setBackground(whitish);
                                field1.setBorder(b1);
                                break;
                            case 2:
                                field2.setText(word);
                                field2.setBackground(whitish);
                                field2.setBorder(b1);
                                break;
                            case 3:
                                field3.setText(word);
                                field3.setBackground(whitish);
                                field3.setBorder(b1);
                                break;
                            case 4:
                                field4.setText(word);
                                field4.setBackground(whitish);
                                field4.setBorder(b1);
                                break;
                            case 5:
                                field5.setText(word);
                                field5.setBackground(whitish);
                                field5.setBorder(b1);
                                break;
                            case 6:
                                field6.setText(word);
                                field6.setBackground(whitish);
                                field6.setBorder(b1);
                                break;
                            case 7:
                                field7.setText(word);
                                field7.setBackground(whitish);
                                field7.setBorder(b1);
                                break;
                            default:
                                break;
                        }
                        fieldmarker = 0;
                    }
                } else {
                    field5.requestFocusInWindow();
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });

        // field6 and field7 are left blank and citron when a verb has fewer stems or forms.
        // Clicking such a field only highlights it, because its empty text cannot be held.
        field6 = new JTextField(10);
        field6.setFont(new Font("Arial", Font.PLAIN, 20));
        field6.setHorizontalAlignment(JTextField.CENTER);
        navTyper2(field6);
        field6.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                position = 6;

                if (SwingUtilities.isLeftMouseButton(e)) {
                    if (heldword.equals("")) {
                        heldword = field6.getText();
                        fieldmarker = 6;
                        field6.setBackground(citron);
                    } else {
                        word = field6.getText();
                        field6.setText(heldword);
                        heldword = "";
                        switch (fieldmarker) {
                            case 1:
                                field1.setText(word);
                                field1.setBackground(whitish);
                                field1.setBorder(b1);
                                break;
                            case 2:
                                field2.setText(word);
                                field2.setBackground(whitish);
                                field2.setBorder(b1);
                                break;
                            case 3:
                                field3.setText(word);
                                field3.setBackground(whitish);
                                field3.setBorder(b1);
                                break;
                            case 4:
                                field4.setText(word);
                                field4.setBackground(whitish);
                                field4.setBorder(b1);
                                break;
                            case 5:
                                field5.setText(word);
                                field5.setBackground(whitish);
                                field5.setBorder(b1);
                                break;
                            case 6:
                                field6.setText(word);
                                field6.setBackground(whitish);
                                field6.setBorder(b1);
                                break;
                            case 7:
                                field7.setText(word);
                                field7.setBackground(whitish);
                                field7.setBorder(b1);
                                break;
                            default:
                                break;
                        }
                        fieldmarker = 0;
                    }
                } else {
                    field6.requestFocusInWindow();
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });

        field7 = new JTextField(10);
        field7.setFont(new Font("Arial", Font.PLAIN, 20));
        field7.setHorizontalAlignment(JTextField.CENTER);
        navTyper2(field7);
        field7.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                position = 7;

                if (SwingUtilities.isLeftMouseButton(e)) {
                    if (heldword.equals("")) {
                        heldword = field7.getText();
                        fieldmarker = 7;
                        field7.setBackground(citron);
                    } else {
                        word = field7.getText();
                        field7.setText(heldword);
                        heldword = "";

                        switch (fieldmarker) {
                            case 1:
                                field1.setText(word);
                                field1.setBackground(whitish);
                                field1.setBorder(b1);
                                break;
                            case 2:
                                field2.setText(word);
                                field2.setBackground(whitish);
                                field2.setBorder(b1);
                                break;
                            case 3:
                                field3.setText(word);
                                field3.setBackground(whitish);
                                field3.setBorder(b1);
                                break;
                            case 4:
                                field4.setText(word);
                                field4.setBackground(whitish);
                                field4.setBorder(b1);
                                break;
                            case 5:
                                field5.setText(word);
                                field5.setBackground(whitish);
                                field5.setBorder(b1);
                                break;
                            case 6:
                                field6.setText(word);
                                field6.setBackground(whitish);
                                field6.setBorder(b1);
                                break;
                            case 7:
                                field7.setText(word);
                                field7.setBackground(whitish);
                                field7.setBorder(b1);
                                break;
                            default:
                                break;
                        }
                        fieldmarker = 0;
                    }
                } else {
                    field7.requestFocusInWindow();
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });

        // Set up buttons
        seriesbutton = new JButton("Sh\u00ed (1)");
        // The label of this button is the state that bumpSeries reads. It starts on the first
        // series, which matches seriesoffset2 = 1, and stays hidden until unLock.
        seriesbutton.addActionListener(this);
        seriesbutton.setVisible(false);

        checkresults = new JButton("Check results");
        checkresults.addActionListener(this);

        stemsetpat = new JButton("Set stem pattern");
        stemsetpat.addActionListener(this);

        stemsetvariation = new JButton("Variation");
        // Hidden until the pattern button leaves its "Set stem pattern" state, because the
        // variation cycle depends on which pattern is shown.
        stemsetvariation.addActionListener(this);
        stemsetvariation.setVisible(false);

        showanswers = new JButton("Show answers");
        showanswers.addActionListener(this);

        tryagain = new JButton("   N\u00e1\u00e1n\u00e1?   ");
        tryagain.addActionListener(this);
        // The Play button, also fired by a click on the logo, picks a random verb whose pattern
        // code lies in min1 to max1.
        reset = new JButton("  Play  ");
        reset.addActionListener(this);

        // Cycles Level 1, 2 and 3, setting skill to 0, 2 or 4 blanks. The new level applies from
        // the next setForms call.
        skilllevel = new JButton("Level 1");
        skilllevel.addActionListener(this);
        skilllevel.setVisible(false);

        walkthru = new JRadioButton("Walk thru");
        // Selected by default, matching walkthruon = true set above, so a solved form set moves
        // straight on to the next series.
        walkthru.setSelected(true);
        walkthru.addActionListener(this);
        walkthru.setVisible(false);
        walkthru.setBackground(lightcyan);

        scorebox = new JTextField(6);
        scorebox.setFont(new Font("Arial", Font.PLAIN, 20));
        scorebox.setHorizontalAlignment(JTextField.CENTER);

        // Fills verbdata with the raw lines, which convertdataFile needs.
        readverbFile();

        // Rewrites verbdata into 13-row verb blocks and builds screenstuff. It must run once,
        // before lm is filled and before anything indexes verbdata by 13 * selection.
        convertdataFile();

        // Fill the verb list
        lm = new DefaultListModel<>();
        // One list row per screenstuff entry, so row k is taken to describe verb block k.
        for (int i = 0; i < screenstuff.size(); i++) {
            lm.addElement(screenstuff.get(i));
        }
        verblist = new JList<>(lm);
        verblist.setFont(new Font("Arial", Font.PLAIN, 18));
        verblist.setVisibleRowCount(9);
        // Starting a round from the list repeats the Play branch of actionPerformed, but takes the
        // clicked row and ignores the min1 to max1 pattern filter.
        verblist.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Clicks are ignored while countingdown is set, that is before the forms appear.
                if (!countingdown) {
                    // Blocking changes during the countdown matters because the pending setForms
                    // reads selection: a new row chosen then would have its forms dealt into a
                    // stem round.
                    selection = verblist.getSelectedIndex();
                    // Keeps the chosen row near the top, with rows taken as 26 pixels tall. Row 10
                    // scrolls to 160, about 100 pixels above the row; for the first rows the value
                    // is negative and the scroll bar's model clamps it to its minimum.
                    scroll.getVerticalScrollBar().setValue(26 * selection - 100);
                    seriesbutton.setText("Sh\u00ed (1)");
                    // Must follow the update of selection, because setStems reads the header at 13
                    // * selection and rebuilds answerkey.
                    setStems();
                    unlocked = false;
                    stemstage = true;
                    lockUp();
                    // seriesoffset 0 and seriesoffset2 1 restart the verb at the first series, and
                    // the label set above matches. unLock copies seriesoffset2 into seriesoffset
                    // before any forms are dealt.
                    seriesoffset = 0;
                    seriesoffset2 = 1;
                    // Clearing jumpset lets the next setForms jump again for an S, D or P verb.
                    jumpset = false;
                    heldword = "";
                    word = "";
                    resultschecked = false;
                    countingdown = false;
                    lockup = false;
                    retrying = false;
                    unlocked = false;
                    firsttime = true;
                    stemstage = true;
                    jumpset = false;
                    textarea1.setText("Please put the stems in order and click on Check results.");
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });

        // Starts selected, so the score box is visible and score counts up from 0.
        tally = new JRadioButton("Running score", true);
        tally.addActionListener(this);
        tally.setBackground(lightcyan);
        tally.setHorizontalAlignment(JRadioButton.CENTER);

        // The list's mouse handler refers to scroll, which is assigned only here. That works
        // because clicks can arrive only after the constructor has finished.
        scroll = new JScrollPane(verblist);
        //***********************************************************************
        // Add items to the pane -- scroll, buttons, text fields, labels
        //***************************************************************************
        addItem(firstpanel, logo, 0, 0, 1, 1, GridBagConstraints.WEST);
        // The seven labels in row 1 and the seven fields in row 3 share the even columns 0 to 12,
        // so each label sits above its field.
        addItem(firstpanel, logo1, 12, 0, 1, 1, GridBagConstraints.CENTER);
        // The message area starts in column 2 and spans nine columns of row 0, between the two
        // images.
        addItem(firstpanel, scrollPanel, 2, 0, 9, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, label1, 0, 1, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, label2, 2, 1, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, label3, 4, 1, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, label4, 6, 1, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, label5, 8, 1, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, label6, 10, 1, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, label7, 12, 1, 1, 1, GridBagConstraints.CENTER);

        addItem(firstpanel, field1, 0, 3, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, field2, 2, 3, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, field3, 4, 3, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, field4, 6, 3, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, field5, 8, 3, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, field6, 10, 3, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, field7, 12, 3, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, seriesbutton, 2, 5, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, stemsetpat, 0, 7, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, stemsetvariation, 2, 7, 1, 1, GridBagConstraints.WEST);
        addItem(firstpanel, checkresults, 4, 7, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, showanswers, 6, 7, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, tryagain, 8, 7, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, reset, 10, 5, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, field0, 12, 5, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, skilllevel, 0, 6, 2, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, walkthru, 1, 6, 2, 1, GridBagConstraints.WEST);
        // The verb list spans all 13 columns of row 6.
        addItem(firstpanel, scroll, 0, 6, 13, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, scorebox, 12, 6, 1, 1, GridBagConstraints.CENTER);
        addItem(firstpanel, tally, 10, 6, 1, 1, GridBagConstraints.EAST);

        //***********************************************************************
        // Add the panel with everything in it
        this.add(firstpanel);
    }

//***************************************************************************
// ACTION LISTENER
//***************************************************************************
    @Override
    public void actionPerformed(ActionEvent e) {
        // Colours used for grading: pink marks a wrong slot, mint a right one and sky an answer
        // revealed by Show answers.
        Color pink = new Color(255, 182, 193);
        Color mint = new Color(0, 255, 0);
        Color sky = new Color(135, 206, 250);
        // Only the Check results branch, and the unLock it calls, read subscore, so each check is
        // scored on its own points.
        subscore = 0;

        // Each press moves the pattern label through a fixed cycle and sets the code range that
        // Play accepts: "Set stem pattern" 0 to 32, pattern 1 11 to 17, pattern 2 21 to 26,
        // pattern 3 31 to 32, "No pattern" 0 to 1, then back to the start. The labels end in a
        // space, and the equals tests must match them exactly.
        if (e.getSource() == stemsetpat) {
            if (stemsetpat.getText().equals("Set stem pattern")) {
                stemsetpat.setText("1: AABAA ");
                // Resetting the variation label keeps it in step with the new range, and its own
                // cycle starts again from "All variations".
                stemsetvariation.setText("All variations");
                stemsetvariation.setVisible(true);
                min1 = 11;
                max1 = 17;
            } else if (stemsetpat.getText().equals("1: AABAA ")) {
                stemsetpat.setText("2: ABBAB ");
                stemsetvariation.setText("All variations");
                min1 = 21;
                max1 = 26;
            } else if (stemsetpat.getText().equals("2: ABBAB ")) {
                stemsetpat.setText("3: ABBAA ");
                stemsetvariation.setText("All variations");
                min1 = 31;
                max1 = 32;
            } else if (stemsetpat.getText().equals("3: ABBAA ")) {
                stemsetpat.setText("No pattern");
                stemsetvariation.setText("All variations");
                min1 = 0;
                max1 = 1;
            } else if (stemsetpat.getText().equals("No pattern")) {
                stemsetpat.setText("Set stem pattern");
                stemsetvariation.setVisible(false);
                min1 = 0;
                max1 = 32;
            }
        }

        // Variation narrows the range to one code inside the current pattern, with min1 equal to
        // max1, and its last step widens it back. Under pattern 1 the steps give 11, 12, up to 16,
        // and then 11 to 16 again.
        if (e.getSource() == stemsetvariation) {
            if (stemsetpat.getText().equals("1: AABAA ")) {
                if (stemsetvariation.getText().equals("All variations")) {
                    stemsetvariation.setText("1: ss z ss ");
                    min1 = 11;
                    max1 = 11;
                } else if (stemsetvariation.getText().equals("1: ss z ss ")) {
                    stemsetvariation.setText("2: \u0142h x h\u0142 ");
                    min1 = 12;
                    max1 = 12;
                } else if (stemsetvariation.getText().equals("2: \u0142h x h\u0142 ")) {
                    stemsetvariation.setText("3: \u0142h x hh ");
                    min1 = 13;
                    max1 = 13;
                } else if (stemsetvariation.getText().equals("3: \u0142h x hh ")) {
                    stemsetvariation.setText("4: hh x hh ");
                    min1 = 14;
                    max1 = 14;
                } else if (stemsetvariation.getText().equals("4: hh x hh ")) {
                    stemsetvariation.setText("5: \u0142\u0142 l \u0142\u0142 ");
                    min1 = 15;
                    max1 = 15;
                } else if (stemsetvariation.getText().equals("5: \u0142\u0142 l \u0142\u0142 ")) {
                    stemsetvariation.setText("6: \u0142h v h' ");
                    min1 = 16;
                    max1 = 16;
                } else if (stemsetvariation.getText().equals("6: \u0142h v h' ")) {
                    stemsetvariation.setText("All variations");
                    min1 = 11;
                    max1 = 16;
                }
            } else if (stemsetpat.getText().equals("2: ABBAB ")) {
                if (stemsetvariation.getText().equals("All variations")) {
                    stemsetvariation.setText("1: u vv u v ");
                    min1 = 21;
                    max1 = 21;
                } else if (stemsetvariation.getText().equals("1: u vv u v ")) {
                    stemsetvariation.setText("2: \u0142 dd ' d ");
                    min1 = 22;
                    max1 = 22;
                } else if (stemsetvariation.getText().equals("2: \u0142 dd ' d ")) {
                    stemsetvariation.setText("3: u '' u ' ");
                    min1 = 23;
                    max1 = 23;
                } else if (stemsetvariation.getText().equals("3: u '' u ' ")) {
                    stemsetvariation.setText("4: h ww h w ");
                    min1 = 24;
                    max1 = 24;
                } else if (stemsetvariation.getText().equals("4: h ww h w ")) {
                    stemsetvariation.setText("5: \u0142 nn h n ");
                    min1 = 25;
                    max1 = 25;
                } else if (stemsetvariation.getText().equals("5: \u0142 nn h n ")) {
                    stemsetvariation.setText("6: \u0142 v v/' h ' ");
                    min1 = 26;
                    max1 = 26;
                } else if (stemsetvariation.getText().equals("6: \u0142 v v/' h ' ")) {
                    stemsetvariation.setText("All variations");
                    min1 = 21;
                    max1 = 26;
                }
            } else if (stemsetpat.getText().equals("3: ABBAA ")) {
                if (stemsetvariation.getText().equals("All variations")) {
                    stemsetvariation.setText("1: u vv uu ");
                    min1 = 31;
                    max1 = 31;
                } else if (stemsetvariation.getText().equals("1: u vv uu ")) {
                    stemsetvariation.setText("2: u  v/v uu ");
                    min1 = 32;
                    max1 = 32;
                } else if (stemsetvariation.getText().equals("2: u  v/v uu ")) {
                    stemsetvariation.setText("All variations");
                    min1 = 31;
                    max1 = 32;
                }
            } else if (stemsetpat.getText().equals("No pattern")) {
                // Under "No pattern" the first step accepts only code 1 and the second only code
                // 0, and the third returns to both.
                if (stemsetvariation.getText().equals("All variations")) {
                    stemsetvariation.setText("Obeys rules");
                    min1 = 1;
                    max1 = 1;
                } else if (stemsetvariation.getText().equals("Obeys rules")) {
                    stemsetvariation.setText("Disobeys rules");
                    min1 = 0;
                    max1 = 0;
                } else if (stemsetvariation.getText().equals("Disobeys rules")) {
                    stemsetvariation.setText("All variations");
                    min1 = 0;
                    max1 = 1;
                }
            }
        }

        // Grading is allowed once per round. resultschecked blocks a second check until try again,
        // Play or a list click clears it, and countingdown blocks checking while the forms are
        // pending.
        if (e.getSource() == checkresults) {
            if (!countingdown && !resultschecked) {
                // answers is rebuilt in slot order from the trimmed field texts, so Show answers
                // can later put back exactly what was graded.
                answers.clear();
                resultschecked = true;

                // Each slot earns 10 when its trimmed text equals the key entry at the same index.
                // A mismatch marks the field and sets lockup, which only the try again, Play and
                // list paths clear.
                if (answerkey.get(0).equals(field1.getText().trim())) {
                    field1.setBackground(mint);
                    subscore += 10;
                } else {
                    field1.setBackground(pink);
                    field1.setBorder(b2);
                    lockup = true;
                }
                answers.add(field1.getText().trim());

                if (answerkey.get(1).equals(field2.getText().trim())) {
                    field2.setBackground(mint);
                    subscore += 10;
                } else {
                    field2.setBackground(pink);
                    field2.setBorder(b2);
                    lockup = true;
                }
                answers.add(field2.getText().trim());

                if (answerkey.get(2).equals(field3.getText().trim())) {
                    field3.setBackground(mint);
                    subscore += 10;
                } else {
                    field3.setBackground(pink);
                    field3.setBorder(b2);
                    lockup = true;
                }
                answers.add(field3.getText().trim());

                if (answerkey.get(3).equals(field4.getText().trim())) {
                    field4.setBackground(mint);
                    subscore += 10;
                } else {
                    field4.setBackground(pink);
                    field4.setBorder(b2);
                    lockup = true;
                }
                answers.add(field4.getText().trim());

                if (answerkey.get(4).equals(field5.getText().trim())) {
                    field5.setBackground(mint);
                    subscore += 10;
                } else {
                    field5.setBackground(pink);
                    field5.setBorder(b2);
                    lockup = true;
                }
                answers.add(field5.getText().trim());

                if (answerkey.get(5).equals(field6.getText().trim())) {
                    field6.setBackground(mint);
                    // Padded slots hold "" in answerkey, so a blank field6 or field7 matches and
                    // turns mint but earns nothing. A five-entry set therefore scores at most 50,
                    // a six-entry set 60 and a seven-entry set 70.
                    if (!field6.getText().equals("")) {
                        subscore += 10;
                    }
                } else {
                    field6.setBackground(pink);
                    field6.setBorder(b2);
                    lockup = true;
                }
                answers.add(field6.getText().trim());
                if (answerkey.get(6).equals(field7.getText().trim())) {
                    field7.setBackground(mint);
                    if (!field7.getText().equals("")) {
                        subscore += 10;
                    }
                } else {
                    field7.setBackground(pink);
                    field7.setBorder(b2);
                    lockup = true;
                }
                answers.add(field7.getText().trim());

                // All seven correct unlocks the next stage, and unLock scores it. If any is wrong,
                // points are added only after the verb's first unlock (stemstage false).
                if (!lockup) {
                    // unLock reads subscore for scoring and starts the countdown. countingdown is
                    // set straight after, still on the event thread, so it is true before the
                    // timer's invokeLater runnable can clear it.
                    unLock();
                    countingdown = true;
                } else if (!stemstage) {
                    // Partial credit example: six of seven forms right gives 60, plus the bonus of
                    // 20, so 80 points. During the stem stage a wrong check earns nothing.
                    if (subscore == 60) {
                        subscore += 20; // bonus for getting 6 right
                    } else if (subscore == 70) {
                        subscore += 30; // bonus for getting 7 right
                    }
                    score = score + subscore;
                    // The points note is appended to whatever textarea1 already shows, so repeated
                    // checks add to the same message.
                    textarea1.setText(textarea1.getText() + " You just earned " + subscore + " points!");
                    scorebox.setText(Integer.toString(score));
                }
            }

        } else if (e.getSource() == showanswers) {
            // Works only after a check and toggles on firsttime: the first press reveals the key
            // and the next press restores the graded answers.
            if (resultschecked) {
                if (firsttime) {
                    firsttime = false;
                    // This test uses the raw field text, unlike the trimmed check. A slot that
                    // differs is overwritten with its key entry plus '!', and a blank padded slot
                    // equals its "" key and is left alone.
                    if (!answerkey.get(0).equals(field1.getText())) {
                        field1.setText(answerkey.get(0) + '!');
                        field1.setBackground(sky);
                        // The look-and-feel default border replaces b1 or b2, so a revealed slot
                        // stands apart from graded ones.
                        field1.setBorder(UIManager.getLookAndFeel().getDefaults().getBorder("TextField.border"));
                    }
                    if (!answerkey.get(1).equals(field2.getText())) {
                        field2.setText(answerkey.get(1) + '!');
                        field2.setBackground(sky);
                        field2.setBorder(UIManager.getLookAndFeel().getDefaults().getBorder("TextField.border"));
                    }
                    if (!answerkey.get(2).equals(field3.getText())) {
                        field3.setText(answerkey.get(2) + '!');
                        field3.setBackground(sky);
                        field3.setBorder(UIManager.getLookAndFeel().getDefaults().getBorder("TextField.border"));
                    }
                    if (!answerkey.get(3).equals(field4.getText())) {
                        field4.setText(answerkey.get(3) + '!');
                        field4.setBackground(sky);
                        field4.setBorder(UIManager.getLookAndFeel().getDefaults().getBorder("TextField.border"));
                    }
                    if (!answerkey.get(4).equals(field5.getText())) {
                        field5.setText(answerkey.get(4) + '!');
                        field5.setBackground(sky);
                        field5.setBorder(UIManager.getLookAndFeel().getDefaults().getBorder("TextField.border"));
                    }
                    if (!answerkey.get(5).equals(field6.getText())) {
                        field6.setText(answerkey.get(5) + '!');
                        field6.setBackground(sky);
                        field6.setBorder(UIManager.getLookAndFeel().getDefaults().getBorder("TextField.border"));
                    }
                    if (!answerkey.get(6).equals(field7.getText())) {
                        field7.setText(answerkey.get(6) + '!');
                        field7.setBackground(sky);
                        field7.setBorder(UIManager.getLookAndFeel().getDefaults().getBorder("TextField.border"));
                    }

                } else {
                    // Restoring recolours each slot by comparing the key with the saved trimmed
                    // answer, which gives the same colours as the check, and puts the graded text
                    // back.
                    firsttime = true;
                    if (answerkey.get(0).equals(answers.get(0))) {
                        field1.setBackground(mint);
                    } else {
                        field1.setBackground(pink);
                        field1.setBorder(b2);
                    }
                    field1.setText(answers.get(0));

                    if (answerkey.get(1).equals(answers.get(1))) {
                        field2.setBackground(mint);
                    } else {
                        field2.setBackground(pink);
                        field2.setBorder(b2);
                    }
                    field2.setText(answers.get(1));

                    if (answerkey.get(2).equals(answers.get(2))) {
                        field3.setBackground(mint);
                    } else {
                        field3.setBackground(pink);
                        field3.setBorder(b2);
                    }
                    field3.setText(answers.get(2));

                    if (answerkey.get(3).equals(answers.get(3))) {
                        field4.setBackground(mint);
                    } else {
                        field4.setBackground(pink);
                        field4.setBorder(b2);
                    }
                    field4.setText(answers.get(3));

                    if (answerkey.get(4).equals(answers.get(4))) {
                        field5.setBackground(mint);
                    } else {
                        field5.setBackground(pink);
                        field5.setBorder(b2);
                    }
                    field5.setText(answers.get(4));

                    if (answerkey.get(5).equals(answers.get(5))) {
                        field6.setBackground(mint);
                    } else {
                        field6.setBackground(pink);
                        field6.setBorder(b2);
                    }
                    field6.setText(answers.get(5));

                    if (answerkey.get(6).equals(answers.get(6))) {
                        field7.setBackground(mint);
                    } else {
                        field7.setBackground(pink);
                        field7.setBorder(b2);
                    }
                    field7.setText(answers.get(6));
                }
            }
        } else if (e.getSource() == tryagain) {
            // Once the verb is unlocked, a retry reshuffles the current forms without scoring
            // (retrying), and otherwise it reshuffles the stem set.
            if (unlocked) {
                lockup = false;
                retrying = true;
                // The order matters here: the forms of the current series are dealt first, and
                // unLock then restores the form labels and seriesoffset and clears retrying
                // without starting the timer or adding points.
                setForms();
                unLock();
            } else {
                retrying = false;
                // Before the verb is unlocked, a retry restarts the stem round with the series
                // offset cleared and a fresh shuffle of the same stem set.
                seriesoffset = 0;
                stemstage = true;
                lockUp();
                setStems();
            }
            // Each retry clears the held word and the check state, so the new layout can be
            // swapped and graded.
            heldword = "";
            word = "";
            lockup = false;
            resultschecked = false;
            firsttime = true;
        } else if (e.getSource() == seriesbutton) {
            // bumpSeries only changes the label and the offsets. The fields keep their forms until
            // setForms next runs, for example after try again.
            bumpSeries();
        } else if (e.getSource() == reset) {
            // Ignored during the countdown for the same reason as list clicks: the pending
            // setForms reads selection.
            if (!countingdown) {
                // Each verb block has 13 rows, so integer division counts the blocks. The header
                // of the drawn block is at 13 * index.
                int count = verbdata.size() / 13;
                Random rand = new Random();
                int index = rand.nextInt(count);
                String verbLine = verbdata.get(13 * index);
                int xxPos = verbLine.indexOf("xx");
                // The pattern code is the two characters just before "xx" in the header. A header
                // containing 14xx gives 14, which is accepted when min1 is 11 and max1 is 16.
                int value = Integer.parseInt(verbLine.substring(xxPos - 2, xxPos));
                // pick random verbs until one matches the selected stem pattern range
                while (value > max1 | value < min1) {
                    // Drawing continues until the code lies in min1 to max1, so the loop ends only
                    // when some header in the data has a code in that range.
                    index = rand.nextInt(count);
                    verbLine = verbdata.get(13 * index);
                    xxPos = verbLine.indexOf("xx");
                    value = Integer.parseInt(verbLine.substring(xxPos - 2, xxPos));
                }
                // Selecting the row keeps the list highlight on the drawn verb, which relies on
                // list row k matching block k.
                verblist.setSelectedIndex(index);
                scroll.getVerticalScrollBar().setValue(26 * index - 100);
                selection = index;
                seriesbutton.setText("Sh\u00ed (1)");
                setStems();
                unlocked = false;
                stemstage = true;
                lockUp();
                seriesoffset = 0;
                seriesoffset2 = 1;
                jumpset = false;
                heldword = "";
                word = "";
                resultschecked = false;
                countingdown = false;
                lockup = false;
                retrying = false;
                unlocked = false;
                firsttime = true;
                stemstage = true;
                jumpset = false;
                textarea1.setText("Please put the stems in order and click on Check results.");
            }
        } else if (e.getSource() == skilllevel) {
            // The label is the state: Level 1 gives skill 2 next, Level 2 gives 4, and any other
            // label returns to Level 1 with 0.
            if (skilllevel.getText().equals("Level 1")) {
                skilllevel.setText("Level 2");
                skill = 2;
            } else if (skilllevel.getText().equals("Level 2")) {
                skilllevel.setText("Level 3");
                skill = 4;
            } else {
                skilllevel.setText("Level 1");
                skill = 0;
            }
        } else if (e.getSource() == walkthru) {
            if (walkthru.isSelected()) {
                walkthruon = true;
            } else {
                walkthruon = false;
            }
        } else if (e.getSource() == tally) {
            // Turning the tally on restarts the score at 0. Turning it off only hides the box, and
            // score keeps changing underneath.
            if (tally.isSelected()) {
                scorebox.setVisible(true);
                scorebox.setText("0");
                score = 0;
            } else {
                scorebox.setVisible(false);
            }
        }
    }

    //********************************************************************
    // UNLOCK
    //*******************************************************************
    private void unLock() {

        // Switches the seven column labels from the stem set to the form set, the reverse of
        // lockUp.
        label1.setText("F");
        label2.setText("I");
        label3.setText("P");
        label4.setText("U");
        label5.setText("R");
        label6.setText("O");
        label7.setText("G");

        // The series, walk-thru and level controls appear only once a verb is unlocked.
        seriesbutton.setVisible(true);
        walkthru.setVisible(true);
        skilllevel.setVisible(true);
        resultschecked = false;
        firsttime = true;
        unlocked = true;
        // The stem-stage paths set seriesoffset to 0, which would point setForms at the header
        // row, so the chosen series is restored from seriesoffset2 here.
        seriesoffset = seriesoffset2;

        // The retrying path skips the countdown and scoring because setForms was already called
        // by the caller.
        if (!retrying) {
            // With 3 seconds the task runs at about 0, 1, 2 and 3 seconds. On the fourth run
            // outcount drops below zero and the forms are dealt.
            engageTimer(3);
        }

        if (!retrying) {

            // stemstage is true only until the stem set is first solved. It earns a flat 5 points,
            // and every solve after that earns subscore plus bonus.
            if (stemstage) // The first time after solving the conjugation
            {
                // Solving the stem set earns a flat 5, whatever subscore holds.
                textarea1.setText("Great -- you have unlocked this verb and earned 5 points! One second...");
                score += 5;
                scorebox.setText(Integer.toString(score));
            } else { // Second and subsequent times the game is solved
                textarea1.setText("Keep going! You are nailing it!  ");
                if (subscore == 60) {
                    subscore += 20; // bonus for getting 6 right
                } else if (subscore == 70) {
                    subscore += 30; // bonus for getting 7 right
                }
                textarea1.setText(textarea1.getText() + " You just earned " + subscore + " points!");

                score = score + subscore;
                scorebox.setText(Integer.toString(score));
                // If walk thru is active and solved correctly, then bump to the next series
                if (walkthruon) {
                    // bumpSeries runs while the countdown is still pending, so the setForms fired
                    // by the timer already reads the next series. Walk-thru therefore moves the
                    // player forward after each solved set.
                    bumpSeries();

                }
            }
            // From here on this verb is scored per slot. Only the list, Play, or a retry before
            // unlock set stemstage back to true.
            stemstage = false;
        } else {
            // Clearing retrying here means the next full solve is timed and scored again.
            retrying = false;
        }
        seriesbutton.setVisible(true);
        walkthru.setVisible(true);
        skilllevel.setVisible(true);
    }

    //********************************************************************
    // LOCKUP
    //********************************************************************
    private void lockUp() {
        // Restores the stem-stage labels and hides the controls that only matter for forms. It
        // changes no flags, so each caller resets those itself.
        label1.setText("F");
        label2.setText("I");
        label3.setText("P");
        label4.setText("U/R");
        label5.setText("O");
        label6.setText("G1");
        label7.setText("G2");
        seriesbutton.setVisible(false);
        walkthru.setVisible(false);
        skilllevel.setVisible(false);

    }

    //**********************************************************************
    // READ VERB FILE
    //**********************************************************************
    public static void readverbFile() {
        String line;
        // Reads every line of the verb resource into verbdata in file order. convertdataFile later
        // replaces these raw lines with the regrouped blocks.
        verbdata = new ArrayList<>(2000);

        try {
            // Naming the UTF8 charset decodes the accented letters in the file the same way on
            // every platform, rather than with the default charset.
            BufferedReader in = new BufferedReader(new InputStreamReader(B2game2.class.getResourceAsStream("/imgs/navajo_game2.txt"), "UTF8"));
            while ((line = in.readLine()) != null) {
                verbdata.add(line);
            }
            in.close();
        } catch (IOException e) {
            // On a read error the lines read so far are kept, and the message area shows a short
            // message in place of the prompt.
            textarea1.setText("Y\u00e1'\u00e1t'\u00e9\u00e9h!");
        }
    }

    //*********************************************************************
    // Splits a line at each "_"
    //*********************************************************************
    public static ArrayList<String> converttoarrayList(String source) {
        // Example: "a_b__c" gives a, b, "" and c. A string with no '_' gives a one-element list
        // holding the whole string, so the result always has at least one entry.
        ArrayList<String> parts = new ArrayList<>(200);

        int j = source.indexOf("_");
        while (j >= 0) {
            parts.add(source.substring(0, j));
            source = source.substring(j + 1);
            j = source.indexOf("_");
        }
        parts.add(source);
        return parts;
    }

    //*********************************************************************
    // Shows the stem set of the selected verb in random order
    //*********************************************************************
    public static void setStems() {
        ArrayList<Integer> order = new ArrayList<>(7);
        int stemCount;

        // The header of block selection sits at 13 * selection, as laid out by convertdataFile.
        String verbLine = verbdata.get(13 * selection);
        int j = verbLine.indexOf("xx");
        // The one character after "xx" becomes cc, shown in field0.
        cc = verbLine.substring(j + 2, j + 3);
        stem_patn = verbLine.substring(j - 2, j);
        field0.setText("cc = " + cc);
        // The stem set is whatever follows the second '&' in the header, separated by '_'. Cutting
        // twice at the first '&' skips the verb name segment that convertdataFile reads as
        // verbLabel.
        verbLine = verbLine.substring(verbLine.indexOf('&') + 1);
        verbLine = verbLine.substring(verbLine.indexOf('&') + 1);
        answerkey.clear();
        // answerkey now holds the stems in their correct order, and the fields receive them in the
        // shuffled order below.
        answerkey.addAll(converttoarrayList(verbLine));

        // The loop reshuffles until at most one stem sits in its correct slot, so the puzzle never
        // starts close to solved. i starts at 2 only to force the first pass. checkRight reads
        // indices 0..4, so answerkey must hold at least 5 entries.
        for (int i = 2; i > 1; i = checkRight(order)) {
            order.clear();
            order.addAll(randInt(answerkey.size()));
        }
        stemCount = answerkey.size();
        // Verbs have 5, 6 or 7 stems. Unused trailing fields are blanked and coloured citron, and
        // answerkey is padded with "" to 7 so the checks in actionPerformed can always read indices
        // 0..6.
        if (stemCount == 7) {
            // order.get(k) is the answerkey index shown in field k+1. For example, order [2, 0, 1,
            // 4, 3] puts the key's third entry in field1 and its first entry in field2.
            field1.setText(answerkey.get(order.get(0)));
            field2.setText(answerkey.get(order.get(1)));
            field3.setText(answerkey.get(order.get(2)));
            field4.setText(answerkey.get(order.get(3)));
            field5.setText(answerkey.get(order.get(4)));
            field6.setText(answerkey.get(order.get(5)));
            field7.setText(answerkey.get(order.get(6)));

            field6.setBackground(whitish);
            field7.setBackground(whitish);

        } else if (stemCount == 6) {
            field1.setText(answerkey.get(order.get(0)));
            field2.setText(answerkey.get(order.get(1)));
            field3.setText(answerkey.get(order.get(2)));
            field4.setText(answerkey.get(order.get(3)));
            field5.setText(answerkey.get(order.get(4)));
            field6.setText(answerkey.get(order.get(5)));
            field6.setBackground(whitish);
            field7.setText("");
            field7.setBackground(citron);
            // The padding comes after the shuffle, so order only ranges over the real stems.
            answerkey.add("");
        } else {

            field1.setText(answerkey.get(order.get(0)));
            field2.setText(answerkey.get(order.get(1)));
            field3.setText(answerkey.get(order.get(2)));
            field4.setText(answerkey.get(order.get(3)));
            field5.setText(answerkey.get(order.get(4)));
            field6.setText("");
            field7.setText("");
            field6.setBackground(citron);
            field7.setBackground(citron);
            answerkey.add("");
            answerkey.add("");

        }

        // Fields 1 to 5 always hold stems, so their colours and borders are reset outright. Fields
        // 6 and 7 only get b1 here and keep the colour set above for their stem count.
        field1.setBackground(whitish);
        field1.setBorder(b1);
        field2.setBackground(whitish);
        field2.setBorder(b1);
        field3.setBackground(whitish);
        field3.setBorder(b1);
        field4.setBackground(whitish);
        field4.setBorder(b1);
        field5.setBackground(whitish);
        field5.setBorder(b1);
        field6.setBorder(b1);
        field7.setBorder(b1);

    }

    //*********************************************************************
    // Shows the verb forms of the current series in random order
    //*********************************************************************
    public static void setForms() {
        ArrayList<Integer> order = new ArrayList<>(7);
        ArrayList<Integer> blankOrder = new ArrayList<>(7);
        int formCount, index;
        String formLine, verbCode;

        // verbCode is the one character just before the first space in the header row.
        verbCode = verbdata.get(13 * selection).substring(verbdata.get(13 * selection).indexOf(' ') - 1, verbdata.get(13 * selection).indexOf(' '));

        if ("SDP".indexOf(verbCode) >= 0) // verbCode is S, D or P
        {
            // The jump is done only once per verb: jumpset stays true until a new verb is chosen.
            // While it is set, bumpSeries steps by whole persons instead of through each
            // number.
            if (!jumpset) // first time through, jump to the proper form for this verb
            {
                jumpset = true;
                // S, D and P start at series 1, 2 and 3. With jumpset set, bumpSeries then adds 3
                // per step, so an S verb cycles through offsets 1, 4, 7, 10 and back to 1.
                if (verbCode.equals("S")) {
                    seriesbutton.setText("Sh\u00ed (1)");
                    seriesoffset2 = 1;
                } else if (verbCode.equals("D")) {
                    seriesbutton.setText("Sh\u00ed (2)");
                    seriesoffset2 = 2;
                } else {
                    seriesbutton.setText("Sh\u00ed (3+)");
                    seriesoffset2 = 3;
                }
                seriesoffset = seriesoffset2;
            }
            // Form line offsets 1..12 within a verb block match the twelve series shown on the
            // series button. Shí (1) is 1, Shí (2) is 2 and so on, up to Hó (3+) at 12.
            formLine = verbdata.get(13 * selection + seriesoffset);
        } else {
            // Verbs with any other code use seriesoffset exactly as unLock or bumpSeries left it.
            formLine = verbdata.get(13 * selection + seriesoffset);  // Locates the form set in data
        }

        answerkey.clear();
        answerkey.addAll(converttoarrayList(formLine)); // Converts the entries into an ArrayList called answerkey

        // Same shuffle rule as in setStems: reshuffle until at most one form sits in its own slot.
        for (int i = 2; i > 1; i = checkRight(order)) {
            order.clear();
            order.addAll(randInt(answerkey.size()));
        }

        // random order used to pick the fields blanked by the skill level
        blankOrder.addAll(randInt(answerkey.size()));

        // The seven-entry branch fills every field; the other branch handles six forms by blanking
        // field7 in citron and padding the key, so the check can read index 6.
        formCount = answerkey.size();
        if (formCount == 7) {
            field1.setText(answerkey.get(order.get(0)));
            field2.setText(answerkey.get(order.get(1)));
            field3.setText(answerkey.get(order.get(2)));
            field4.setText(answerkey.get(order.get(3)));
            field5.setText(answerkey.get(order.get(4)));
            field6.setText(answerkey.get(order.get(5)));
            field7.setText(answerkey.get(order.get(6)));

            field7.setBackground(whitish);
            field7.setBorder(b1);
        } else {
            field1.setText(answerkey.get(order.get(0)));
            field2.setText(answerkey.get(order.get(1)));
            field3.setText(answerkey.get(order.get(2)));
            field4.setText(answerkey.get(order.get(3)));
            field5.setText(answerkey.get(order.get(4)));
            field6.setText(answerkey.get(order.get(5)));
            field7.setText("");
            field7.setBackground(citron);
            field7.setBorder(b1);
            answerkey.add("");
        }
        // skill is 0, 2 or 4 and gives how many fields are cleared for the player to type. The
        // index is a field slot, not an answerkey index.
        if (skill > 0) {  // Skill set to 0, 2 or 4
            // Example: skill 2 with blankOrder [4, 0, 6, ...] clears field5 and field1. blankOrder
            // ranges over the size before padding, so with six forms field7, already empty, is
            // never picked.
            for (int i = 0; i < skill; i++) {
                index = blankOrder.get(i);
                switch (index) {
                    case 0:
                        field1.setText("");
                        break;
                    case 1:
                        field2.setText("");
                        break;
                    case 2:
                        field3.setText("");
                        break;
                    case 3:
                        field4.setText("");
                        break;
                    case 4:
                        field5.setText("");
                        break;
                    case 5:
                        field6.setText("");
                        break;
                    case 6:
                        field7.setText("");
                        break;
                    default:
                        break;
                }
            }

        }
        // Only fields 1 to 6 are reset here, because field7's colour was set in the branch above
        // according to the form count.
        field1.setBackground(whitish);
        field1.setBorder(b1);
        field2.setBackground(whitish);
        field2.setBorder(b1);
        field3.setBackground(whitish);
        field3.setBorder(b1);
        field4.setBackground(whitish);
        field4.setBorder(b1);
        field5.setBackground(whitish);
        field5.setBorder(b1);
        field6.setBackground(whitish);
        field6.setBorder(b1);

    }

    //*********************************************************************
    // RANDOM INTEGERS
    //*********************************************************************
    public static ArrayList<Integer> randInt(int size) {
        // This builds a random permutation of 0..size-1 by rejecting repeats. It takes expected
        // O(n log n) draws and fails in nextInt if size is 0.
        ArrayList<Integer> order = new ArrayList<>(size);
        // With min 0 and max size - 1, nextInt(size) yields 0 to size - 1, and each value is kept
        // only the first time it is drawn. Example: size 5 may return 3, 0, 4, 1, 2.
        int max = size - 1;
        int min = 0;
        Random rand = new Random();

        while (order.size() < size) {
            int randomNum = rand.nextInt((max - min) + 1) + min;
            if (order.indexOf(randomNum) < 0) {
                order.add(randomNum);
            }
        }
        return order;
    }

    //*********************************************************************
    // CONVERT DATA FILE
    //*********************************************************************
    public static void convertdataFile() {
        String line = "";
        String pending = "";
        // part1 to part12 each collect one column of a block's twelve-entry rows, so each ends up
        // as one series line holding one entry per row.
        String part1 = "";
        String part2 = "";
        String part3 = "";
        String part4 = "";
        String part5 = "";
        String part6 = "";
        String part7 = "";
        String part8 = "";
        String part9 = "";
        String part10 = "";
        String part11 = "";
        String part12 = "";
        String verbLabel;
        // lock turns true at the short closing line. After that no block is flushed and no label
        // is read.
        boolean lock = false;
        ArrayList<String> rows = new ArrayList<>(100);
        ArrayList<String> group = new ArrayList<>(100);
        screenstuff = new ArrayList<>(100); // entries shown in the verb list

        // rows becomes the new verbdata: each verb is its header followed by 12 series lines, 13
        // rows in all, which is why the rest of the code indexes verbdata by 13 * selection.
        rows.add(verbdata.get(0));
        // verbLabel holds the text between the first two '&' of a header. It is reused for the
        // next verb's list entry, so it must be read before that verb's forms are grouped.
        verbLabel = verbdata.get(0).substring(verbdata.get(0).indexOf('&') + 1);
        verbLabel = verbLabel.substring(0, verbLabel.indexOf('&'));  // text between the first two '&'

        for (int i = 1; i < verbdata.size(); i++) {
            line = verbdata.get(i);

            if (line.substring(0, 1).equals("0") & !lock) {  // a line starting with 0 closes the pending block

                if (line.length() < 8) {  // a short header line ends the data
                    lock = true;
                }

                // pending holds every data line since the last header, each prefixed with '_'.
                // Dropping the first '_' and splitting gives the block's entries row by row,
                // twelve per row, so group.size() has to be a multiple of 12.
                group.addAll(converttoarrayList(pending.substring(1)));
                for (int j = 0; j < group.size(); j += 12) {
                    part1 += ("_" + group.get(j));
                    part2 += ("_" + group.get(j + 1));
                    part3 += ("_" + group.get(j + 2));
                    part4 += ("_" + group.get(j + 3));
                    part5 += ("_" + group.get(j + 4));
                    part6 += ("_" + group.get(j + 5));
                    part7 += ("_" + group.get(j + 6));
                    part8 += ("_" + group.get(j + 7));
                    part9 += ("_" + group.get(j + 8));
                    part10 += ("_" + group.get(j + 9));
                    part11 += ("_" + group.get(j + 10));
                    part12 += ("_" + group.get(j + 11));

                    // The list text comes from the block's second row, j = 12: entries in columns
                    // 1 and 7 when the label has a D after its first character, columns 2 and 8
                    // for a P, and otherwise columns 0 and 6.
                    if (j == 12) {
                        if (verbLabel.indexOf('D') > 0) {
                            screenstuff.add(group.get(j + 1) + " " + group.get(j + 7) + " " + verbLabel);
                        } else if (verbLabel.indexOf('P') > 0) {
                            screenstuff.add(group.get(j + 2) + " " + group.get(j + 8) + " " + verbLabel);
                        } else {
                            screenstuff.add(group.get(j) + " " + group.get(j + 6) + " " + verbLabel);
                        }

                        // The closing short line is not parsed for a label, because lock is
                        // already true when it is reached.
                        if (!lock) {
                            verbLabel = line.substring(line.indexOf('&') + 1);
                            verbLabel = verbLabel.substring(0, verbLabel.indexOf('&'));
                        }
                    }
                }
                // substring(1) drops the leading '_' that each part picked up from its first
                // append.
                rows.add(part1.substring(1));
                rows.add(part2.substring(1));
                rows.add(part3.substring(1));
                rows.add(part4.substring(1));
                rows.add(part5.substring(1));
                rows.add(part6.substring(1));
                rows.add(part7.substring(1));
                rows.add(part8.substring(1));
                rows.add(part9.substring(1));
                rows.add(part10.substring(1));
                rows.add(part11.substring(1));
                rows.add(part12.substring(1));

                part1 = "";
                part2 = "";
                part3 = "";
                part4 = "";
                part5 = "";
                part6 = "";
                part7 = "";
                part8 = "";
                part9 = "";
                part10 = "";
                part11 = "";
                part12 = "";
                pending = "";
                group.clear();
                // The header is appended after the twelve series lines, which keeps each verb
                // block at exactly 13 rows and the header at a multiple of 13.
                rows.add(line); // header line of the next verb
            } else {
                // Lines that do not start with 0, and every line once lock is set, are only
                // gathered here. A block is kept only when a later header line closes it.
                pending += ("_" + line);
            }
        }
        // verbdata is refilled in place, so the list built afterwards and every 13 * selection
        // lookup use the regrouped rows.
        verbdata.clear();
        verbdata.addAll(rows);
        rows.clear();

    }

    //*********************************************************************
    // Advances the series button to the next person/number series
    //*********************************************************************
    public static void bumpSeries() {
        // The button label is the state. Without jumpset the offset steps 1, 2, up to 12 and wraps
        // to 1. With jumpset it stays in one number column, stepping by 3: 1, 4, 7, 10, then 1; or
        // 2, 5, 8, 11, then 2; or 3, 6, 9, 12, then 3.
        switch (seriesbutton.getText()) {
            case "Sh\u00ed (1)":
                if (jumpset) {
                    seriesbutton.setText("Ni (1)");
                    seriesoffset2 = 4;
                } else {
                    seriesbutton.setText("Sh\u00ed (2)");
                    seriesoffset2 = 2;
                }
                break;
            case "Sh\u00ed (2)":
                if (jumpset) {
                    seriesbutton.setText("Ni (2)");
                    seriesoffset2 = 5;
                } else {
                    seriesbutton.setText("Sh\u00ed (3+)");
                    seriesoffset2 = 3;
                }
                break;
            case "Sh\u00ed (3+)":
                if (jumpset) {
                    seriesbutton.setText("Ni (3+)");
                    seriesoffset2 = 6;
                } else {
                    seriesbutton.setText("Ni (1)");
                    seriesoffset2 = 4;
                }
                break;
            case "Ni (1)":
                if (jumpset) {
                    seriesbutton.setText("B\u00ed (1)");
                    seriesoffset2 = 7;
                } else {
                    seriesbutton.setText("Ni (2)");
                    seriesoffset2 = 5;
                }
                break;
            case "Ni (2)":
                if (jumpset) {
                    seriesbutton.setText("B\u00ed (2)");
                    seriesoffset2 = 8;
                } else {
                    seriesbutton.setText("Ni (3+)");
                    seriesoffset2 = 6;
                }
                break;
            case "Ni (3+)":
                if (jumpset) {
                    seriesbutton.setText("B\u00ed (3+)");
                    seriesoffset2 = 9;
                } else {
                    seriesbutton.setText("B\u00ed (1)");
                    seriesoffset2 = 7;
                }
                break;
            case "B\u00ed (1)":
                if (jumpset) {
                    seriesbutton.setText("H\u00f3 (1)");
                    seriesoffset2 = 10;
                } else {
                    seriesbutton.setText("B\u00ed (2)");
                    seriesoffset2 = 8;
                }
                break;
            case "B\u00ed (2)":
                if (jumpset) {
                    seriesbutton.setText("H\u00f3 (2)");
                    seriesoffset2 = 11;
                } else {
                    seriesbutton.setText("B\u00ed (3+)");
                    seriesoffset2 = 9;
                }
                break;
            case "B\u00ed (3+)":
                if (jumpset) {
                    seriesbutton.setText("H\u00f3 (3+)");
                    seriesoffset2 = 12;
                } else {
                    seriesbutton.setText("H\u00f3 (1)");
                    seriesoffset2 = 10;
                }
                break;
            case "H\u00f3 (1)":
                if (jumpset) {
                    seriesbutton.setText("Sh\u00ed (1)");
                    seriesoffset2 = 1;
                } else {
                    seriesbutton.setText("H\u00f3 (2)");
                    seriesoffset2 = 11;
                }
                break;
            case "H\u00f3 (2)":
                if (jumpset) {
                    seriesbutton.setText("Sh\u00ed (2)");
                    seriesoffset2 = 2;
                } else {
                    seriesbutton.setText("H\u00f3 (3+)");
                    seriesoffset2 = 12;
                }
                break;
            case "H\u00f3 (3+)":
                if (jumpset) {
                    seriesbutton.setText("Sh\u00ed (3+)");
                    seriesoffset2 = 3;
                } else {
                    seriesbutton.setText("Sh\u00ed (1)");
                    seriesoffset2 = 1;
                }
                break;
            // A label outside the twelve known texts leaves seriesoffset2 as it was.
            default:
                break;
        }
        // seriesoffset is the offset used by the next setForms call. It is kept in step here,
        // while seriesoffset2 survives lockUp resets in unLock.
        seriesoffset = seriesoffset2;
    }

    //***********************************************************************
// CHECK RIGHT
// Counts how many positions of the random order still hold their own index
    public static int checkRight(ArrayList<Integer> correct) {
        // Each get returns an Integer that is unboxed for the test against an int literal, so
        // these are value comparisons. Example: [0, 1, 3, 2, 4] has 0, 1 and 4 in place and
        // returns 3, so callers reshuffle; [1, 0, 3, 2, 4] returns 1 and is kept.
        int count = 0;
        if (correct.get(0) == 0) {
            count++;
        }
        if (correct.get(1) == 1) {
            count++;
        }
        if (correct.get(2) == 2) {
            count++;
        }
        if (correct.get(3) == 3) {
            count++;
        }
        if (correct.get(4) == 4) {
            count++;
        }
        // Slots 5 and 6 are counted only when the order is that long, so five-, six- and
        // seven-entry sets are all handled.
        if (correct.size() > 5) {
            if (correct.get(5) == 5) {
                count++;
            }
        }
        if (correct.size() > 6) {
            if (correct.get(6) == 6) {
                count++;
            }
        }
        return count;
    }

    //***********************************************************************
// ENGAGE TIMER -- COUNTS DOWN IN SECONDS, THEN SHOWS THE VERB FORMS
//***********************************************************************
    public static void engageTimer(int seconds) {
        // outcount is a static counter shared with the task. Each call makes a new Timer and task,
        // and the task runs on the Timer's own thread, not the Swing event thread.
        outcount = seconds;
        displayTime = new TimerTask() {
            @Override
            public void run() {
                // Starting from 3, the runs leave 2, 1, 0 and then -1, so the forms appear on the
                // fourth run, about three seconds in.
                --outcount;
                if (outcount < 0) {
                    // The task cancels itself and its Timer, and shows the forms on the Swing
                    // event thread.
                    displayTime.cancel();
                    timer.cancel();
                    // Swing components must be changed on the event thread, so the form update is
                    // posted with invokeLater instead of being run on the Timer thread.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            setForms();
                            textarea1.setText(" Now put these verb forms in order!");
                            // Check results and verb selection stay blocked from unLock until this
                            // countdown ends.
                            countingdown = false;
                            heldword = "";
                        }
                    });
                }
            }
        };

        timer = new Timer();
        // Delay 0 and a period of 1000 ms make the first run immediate and the rest one second
        // apart.
        timer.schedule(displayTime, 0, 1000);

    }

    //********************************************************************
// Navajo TYPER
// Ctrl shortcuts and [ ] codes for Navajo characters
//*******************************************************************
    public static void navTyper2(JTextField textField) {
        // Tab would normally move focus before any listener sees it. Turning off focus traversal
        // keys delivers it to keyPressed, so position decides the next field.
        textField.setFocusTraversalKeysEnabled(false);
        textField.addKeyListener(new KeyListener() {
            // control records whether Ctrl is held, separately for each field: Ctrl sets it on
            // press and clears it on release. i and j are scratch values for the caret index and
            // the text length.
            boolean control = false;
            int i, j;

            @Override
            public void keyPressed(KeyEvent evt) {
                keypressed = true;
                if (evt.getKeyCode() == KeyEvent.VK_CONTROL) {
                    control = true;
                } else if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                    // Tab steps position. From field7 it becomes 8, which tabPosition maps to
                    // field1 and resets to 1. Before any click position is 0, so the first Tab
                    // gives 1 and focus does not move.
                    position++;
                    tabPosition(position);
                }

                // With Ctrl held, 1, 4, 7 and 0 insert a, e, i and o with an acute accent; 2, 5, 8
                // and minus insert them with an ogonek; 3, 6, 9 and equals insert the acute vowel
                // followed by the combining ogonek U+0328. L inserts l with stroke and N inserts n
                // with acute.
                if (control) {
                    if (evt.getKeyCode() == KeyEvent.VK_1) {
                        i = textField.getCaretPosition();
                        // The text is rebuilt around the caret, inserting at the caret and
                        // ignoring any selection, and the caret then moves past the new character.
                        textField.setText(textField.getText().substring(0, i) + '\u00e1' + textField.getText().substring(i));
                        textField.setCaretPosition(++i);
                    } else if (evt.getKeyCode() == KeyEvent.VK_2) {
                        i = textField.getCaretPosition();
                        textField.setText(textField.getText().substring(0, i) + '\u0105' + textField.getText().substring(i));
                        textField.setCaretPosition(++i);
                    } else if (evt.getKeyCode() == KeyEvent.VK_3) {
                        i = textField.getCaretPosition();
                        // The combined form is two chars long, so the caret moves by 2.
                        textField.setText(textField.getText().substring(0, i) + '\u00e1' + '\u0328' + textField.getText().substring(i));
                        textField.setCaretPosition(i + 2);
                    } else if (evt.getKeyCode() == KeyEvent.VK_4) {
                        i = textField.getCaretPosition();
                        textField.setText(textField.getText().substring(0, i) + '\u00e9' + textField.getText().substring(i));
                        textField.setCaretPosition(++i);
                    } else if (evt.getKeyCode() == KeyEvent.VK_5) {
                        i = textField.getCaretPosition();
                        textField.setText(textField.getText().substring(0, i) + '\u0119' + textField.getText().substring(i));
                        textField.setCaretPosition(++i);
                    } else if (evt.getKeyCode() == KeyEvent.VK_6) {
                        i = textField.getCaretPosition();
                        textField.setText(textField.getText().substring(0, i) + '\u00e9' + '\u0328' + textField.getText().substring(i));
                        textField.setCaretPosition(i + 2);
                    } else if (evt.getKeyCode() == KeyEvent.VK_7) {
                        i = textField.getCaretPosition();
                        textField.setText(textField.getText().substring(0, i) + '\u00ed' + textField.getText().substring(i));
                        textField.setCaretPosition(++i);
                    } else if (evt.getKeyCode() == KeyEvent.VK_8) {
                        i = textField.getCaretPosition();
                        textField.setText(textField.getText().substring(0, i) + '\u012f' + textField.getText().substring(i));
                        textField.setCaretPosition(++i);
                    } else if (evt.getKeyCode() == KeyEvent.VK_9) {
                        i = textField.getCaretPosition();
                        textField.setText(textField.getText().substring(0, i) + '\u00ed' + '\u0328' + textField.getText().substring(i));
                        textField.setCaretPosition(i + 2);
                    } else if (evt.getKeyCode() == KeyEvent.VK_0) {
                        i = textField.getCaretPosition();
                        textField.setText(textField.getText().substring(0, i) + '\u00f3' + textField.getText().substring(i));
                        textField.setCaretPosition(++i);
                    } else if (evt.getKeyCode() == KeyEvent.VK_MINUS) {
                        i = textField.getCaretPosition();
                        textField.setText(textField.getText().substring(0, i) + '\u01eb' + textField.getText().substring(i));
                        textField.setCaretPosition(++i);
                    } else if (evt.getKeyCode() == KeyEvent.VK_EQUALS) {
                        i = textField.getCaretPosition();
                        textField.setText(textField.getText().substring(0, i) + '\u00f3' + '\u0328' + textField.getText().substring(i));
                        textField.setCaretPosition(i + 2);
                    } else if (evt.getKeyCode() == KeyEvent.VK_L) {
                        i = textField.getCaretPosition();
                        textField.setText(textField.getText().substring(0, i) + '\u0142' + textField.getText().substring(i));
                        textField.setCaretPosition(++i);
                    } else if (evt.getKeyCode() == KeyEvent.VK_N) {
                        i = textField.getCaretPosition();
                        textField.setText(textField.getText().substring(0, i) + '\u0144' + textField.getText().substring(i));
                        textField.setCaretPosition(++i);
                    }
                }
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_CONTROL) {
                    control = false;
                }
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                // Key listeners run before the field's own binding inserts the typed character, so
                // this pass sees the text up to the previous keystroke, and a code is converted on
                // the keystroke after it is completed. i is saved because each setText below moves
                // the caret.
                i = textField.getCaretPosition();
                // Replace vowels prefixed with [ and ] codes by accented and nasal vowels
                // Replace [l with ł and [n with ń
                textField.setText(textField.getText().replaceFirst("\\[\\]a", "\u00e1" + '\u0328'));
                textField.setText(textField.getText().replaceFirst("\\[a", "\u00e1"));
                textField.setText(textField.getText().replaceFirst("\\]a", "\u0105"));
                textField.setText(textField.getText().replaceFirst("\\[\\]e", "\u00e9" + '\u0328'));
                textField.setText(textField.getText().replaceFirst("\\[e", "\u00e9"));
                textField.setText(textField.getText().replaceFirst("\\]e", "\u0119"));
                textField.setText(textField.getText().replaceFirst("\\[\\]i", "\u00ed" + '\u0328'));
                textField.setText(textField.getText().replaceFirst("\\[i", "\u00ed"));
                textField.setText(textField.getText().replaceFirst("\\]i", "\u012f"));
                textField.setText(textField.getText().replaceFirst("\\[\\]o", "\u00f3" + '\u0328'));
                textField.setText(textField.getText().replaceFirst("\\[o", "\u00f3"));
                textField.setText(textField.getText().replaceFirst("\\]o", "\u01eb"));
                textField.setText(textField.getText().replaceFirst("\\[l", "\u0142"));
                textField.setText(textField.getText().replaceFirst("\\[n", "\u0144"));
                // The caret goes back to its old index, limited to the new length. Example: text
                // x[a with caret 3 becomes xá, of length 2, so the caret goes to 2.
                j = textField.getText().length();
                if (i > j) {
                    textField.setCaretPosition(j);
                } else {
                    textField.setCaretPosition(i);
                }
            }
        });
    }

    //********************************************************************
// TAB POSITION
//*******************************************************************
    public static void tabPosition(int posit) {
        // Cases 2 to 7 focus that field. 8 wraps to field1 and resets position, and any other
        // value, including 1, does nothing.
        switch (posit) {
            case 2:
                field2.requestFocusInWindow();
                break;
            case 3:
                field3.requestFocusInWindow();
                break;
            case 4:
                field4.requestFocusInWindow();
                break;
            case 5:
                field5.requestFocusInWindow();
                break;
            case 6:
                field6.requestFocusInWindow();
                break;
            case 7:
                field7.requestFocusInWindow();
                break;
            case 8:
                field1.requestFocusInWindow();
                position = 1;
                break;
            default:
                break;
        }
    }

    //***********************************************************************
// ADD ITEM
//***********************************************************************
    private void addItem(JPanel panel, JComponent component, int x, int y, int width, int height, int align) {
        // Equal weights of 100 share spare space evenly among the cells, fill NONE keeps each
        // component at its preferred size, and the insets leave 10 pixels above, 5 at each side
        // and 3 below.
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = x;
        gc.gridy = y;

        gc.gridwidth = width;
        gc.gridheight = height;

        gc.weightx = 100.0;
        gc.weighty = 100.0;

        gc.insets = new Insets(10, 5, 3, 5);

        gc.anchor = align;

        gc.fill = GridBagConstraints.NONE;

        panel.add(component, gc);
    }

    //***********************************************************************
// CREATE AND SHOW GUI
//***********************************************************************
    private static void createAndShowGUI() {

        // EXIT_ON_CLOSE ends the program when the window closes, so the window's lifetime is the
        // game's.
        frame = new JFrame("Fun With Navajo Verbs Conjugation Game 2 (Ver. 20210908) \u00a92019-2021 Example Studio  All rights reserved");

        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Add content to the window.
        frame.add(new B2game2());

        // Display the window.
        frame.pack();
        // setSize after pack replaces the packed size with a fixed 1300 by 660 window.
        frame.setSize(1300, 660);
        frame.setVisible(true);
    }

    //***********************************************************************
// MAIN
//***********************************************************************
    public static void main(String[] args) {

        // Schedule for the event dispatch thread:
        // Creating and showing this application's GUI
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Running on the event thread means the constructor, including the data loading,
                // completes before any user event is handled.
                createAndShowGUI();
            }
        });

    }

}
