/*
 * Drives the whole program in one JVM through MainActivityFrame, as a user would click it. Tests
 * run in name order and share the static frame and the files under user/. Each test starts from
 * what the one before left: j01 builds the frame, j02 leaves Guest and Ann, and the later tests
 * use Ann's folder usr00000002. Helpers find showing buttons by text, name or action command,
 * click them on the event thread, and answer the dialogs a click opens. A shell script set as the
 * browser command records every URL opened.
 */
package com.misator.product.wordroots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.misator.product.wordroots.ui.MainActivityFrame;
import com.misator.product.wordroots.ui.MainFrameSplashScreen;
import com.misator.product.wordroots.ui.MainPanel;
import com.misator.product.wordroots.ui.WelcomePanel;
import com.misator.product.wordroots.ui.exercise.ExerciseJPanel;
import com.misator.product.wordroots.session.exercise.ExerciseSessionController;
import com.misator.product.wordroots.session.exercise.util.RootModelUtilities;
import com.misator.product.wordroots.ui.exercise.ActivityResultsJPanel;
import com.misator.product.wordroots.ui.exercise.AssemblyFieldJLabel;
import com.misator.product.wordroots.ui.exercise.FillingWordJLabel;
import com.misator.product.wordroots.ui.exercise.SentenceJTextPaneJLabel;
import com.misator.product.wordroots.ui.exercise.AssemblyJPanel;
import com.misator.product.wordroots.ui.exercise.HintJButton;
import com.misator.product.wordroots.ui.exercise.IntroductionJPanel;
import com.misator.product.wordroots.ui.exercise.RootRockJButton;
import com.misator.product.wordroots.ui.exercise.WheelBarrowField;

/**
 * The program's jobs J1-J5 and J10-J12, driven through MainActivityFrame and its panels as a user
 * clicks them, in a working directory that holds a copy of the program's files.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProgramJobsTest {
    /**
     * Built in j01 and used by every later test.
     */
    static MainActivityFrame frame;

    @BeforeClass
    public static void copyTheProgramsFiles() throws Exception {
        copyProgramFiles();
        // The launcher runs this command with the URL as its last argument. The script appends
        // that URL to opened.txt, where j12 reads it, so no browser opens.
        System.setProperty("browser.command", new File("browser.sh").getAbsolutePath());
        Files.write(Paths.get("browser.sh"), "#!/bin/sh\necho \"$1\" >> opened.txt\n".getBytes());
        new File("browser.sh").setExecutable(true);
    }

    /** Copies data/, user/, WebHelp/ and demo/ into the working directory, leaving the originals as they are. */
    static void copyProgramFiles() throws Exception {
        // basedir names the folder holding the program's own data/, user/, WebHelp/ and demo/.
        // Copies go to the current working directory.
        Path source = Paths.get(System.getProperty("basedir"));
        for (String folder : new String[] {"data", "user", "WebHelp", "demo"}) {
            Path target = Paths.get(folder);
            if (Files.exists(target)) {
                try (Stream<Path> old = Files.walk(target)) {
                    // Reverse order puts children before their parents, so files are deleted
                    // before the folders holding them.
                    old.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
                }
            }
            try (Stream<Path> files = Files.walk(source.resolve(folder))) {
                // The walk lists each folder before its contents, so a target folder is created
                // before files are copied into it.
                for (Path from : (Iterable<Path>) files::iterator) {
                    Files.copy(from, target.resolve(source.resolve(folder).relativize(from).toString()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Depth first and including hidden components; callers filter on isShowing where it matters.
     */
    static List<Component> all(Container root) {
        List<Component> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            found.add(c);
            if (c instanceof Container) found.addAll(all((Container) c));
        }
        return found;
    }

    static AbstractButton button(Container root, String text) {
        for (Component c : all(root)) {
            // Only showing buttons count, and the first match in depth-first order wins.
            if (c instanceof AbstractButton && c.isShowing()
                    && (text.equals(((AbstractButton) c).getText()) || text.equals(c.getName())
                    || text.equals(((AbstractButton) c).getActionCommand()))) {
                return (AbstractButton) c;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static void click(Container root, String text) throws Exception {
        AbstractButton b = button(root, text);
        // invokeAndWait returns once the click's handlers have finished on the event thread.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /** Clicks a button that opens a dialog, types the input (if any) and presses the answer. */
    static void clickAndAnswer(Container root, String text, String input, String answer) throws Exception {
        AbstractButton b = button(root, text);
        List<Window> before = new ArrayList<>();
        for (Window w : Window.getWindows()) if (w.isShowing()) before.add(w);
        // invokeLater because the click opens a modal dialog, and invokeAndWait would block until
        // that dialog closed.
        SwingUtilities.invokeLater(b::doClick);
        JDialog dialog = null;
        // Polls for up to 100 × 50 ms = 5 s for a showing JDialog that was not open before the
        // click.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !before.contains(w)) dialog = (JDialog) w;
            }
        }
        assertNotNull("a dialog opens", dialog);
        final JDialog open = dialog;
        SwingUtilities.invokeAndWait(() -> {
            for (Component c : all(open.getContentPane())) {
                // Every text field gets the same input, and a null input leaves them as they are.
                if (input != null && c instanceof JTextField) ((JTextField) c).setText(input);
            }
            button(open.getContentPane(), answer).doClick();
        });
        // An empty task waits until events queued by the answer have been handled.
        SwingUtilities.invokeAndWait(() -> { });
    }

    static <T> List<T> showing(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : all(frame.getContentPane())) {
            if (type.isInstance(c) && c.isShowing()) found.add(type.cast(c));
        }
        return found;
    }

    static ExerciseSessionController controller() {
        // Works only while an ExerciseJPanel is the current panel.
        return ((ExerciseJPanel) frame.getCurrentActivityPanel()).getSessionController();
    }

    /** Starts an activity from the selection panel, confirming when its building was worked on. */
    static void startActivity(String caption, int idx) throws Exception {
        // Assumes that starting an activity whose building status is above 1 asks for
        // confirmation, which is answered Yes.
        if (controller().getCityBuildings(idx).getStatus() > 1) clickAndAnswer(frame.getContentPane(), caption, null, "Yes");
        else click(frame.getContentPane(), caption);
    }

    static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Fails when the middle of the component lies outside its panels, where a mouse cannot reach it. */
    static void assertClickable(javax.swing.JComponent c) throws Exception {
        // Uses the centre point, so a component that is partly clipped but reachable at its centre
        // still passes.
        onEdt(() -> assertTrue(c.getName() + " " + c.getBounds(), c.getVisibleRect().contains(c.getWidth() / 2, c.getHeight() / 2)));
    }

    static JList userList() {
        for (Component c : all(frame.getContentPane())) {
            // Returns the first JList in the tree; the welcome screen is expected to have only the
            // user list.
            if (c instanceof JList) return (JList) c;
        }
        throw new AssertionError("no user list");
    }

    @Test
    public void j01StartShowsTheSplashThenTheLoginScreen() throws Exception {
        // The edition settings are checked before any window exists: two activities, with activity
        // 1 in focus as "Carrying".
        WRAppController controller = WRAppController.getInstance();
        assertEquals(2, controller.getEditionConfigManager().getActivityCount());
        assertEquals("Carrying", controller.getFocusList().getProperty("1"));
        // The splash is built and disposed at once, and the frame is shown and handed to the
        // controller on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            MainFrameSplashScreen splash = new MainFrameSplashScreen();
            splash.dispose();
            frame = new MainActivityFrame();
            frame.pack();
            frame.setVisible(true);
            WRAppController.getInstance().setUI(frame);
        });
        assertTrue(frame.getCurrentActivityPanel() instanceof WelcomePanel);
    }

    @Test
    public void j02UsersAreCreatedDeletedAndReadBack() throws Exception {
        // An empty name accepted with OK, and a name cancelled, must both add nobody, so only
        // Guest is listed.
        clickAndAnswer(frame.getContentPane(), "New", "", "OK");
        clickAndAnswer(frame.getContentPane(), "New", "x", "Cancel");
        assertEquals(1, userList().getModel().getSize());
        clickAndAnswer(frame.getContentPane(), "New", "Ann", "OK");
        clickAndAnswer(frame.getContentPane(), "New", "Bob", "OK");
        assertEquals(3, userList().getModel().getSize());

        SwingUtilities.invokeAndWait(() -> userList().setSelectedIndex(0));
        // Deleting Guest at index 0 opens a dialog answered OK, and the file check below shows
        // that Guest stays.
        clickAndAnswer(frame.getContentPane(), "Delete", null, "OK");
        SwingUtilities.invokeAndWait(() -> userList().setSelectedIndex(2));
        // Index 2 is Bob, deleted after Yes. Ann keeps idx 2 with the description "new user".
        clickAndAnswer(frame.getContentPane(), "Delete", null, "Yes");
        List<String> lines = Files.readAllLines(Paths.get("user/wr_user.csv"));
        assertTrue(lines.contains("1,\"Guest\",\"Guest user\""));
        assertTrue(lines.contains("2,\"Ann\",\"new user\""));
        assertFalse(String.join("\n", lines).contains("Bob"));
        assertEquals(2, new com.misator.product.common.user.simple.DefaultCTBSSimpleUserManager().getAllUsers().length);
    }

    @Test
    public void j03NewUserSeesTheIntroductionOnce() throws Exception {
        // Index 1 is Ann. As a new user she sees the introduction, and skipping it sets
        // user.newuser to false, so the next login goes straight to the main panel.
        SwingUtilities.invokeAndWait(() -> userList().setSelectedIndex(1));
        click(frame.getContentPane(), "Start !");
        assertTrue(frame.getCurrentActivityPanel() instanceof IntroductionJPanel);
        click(frame.getContentPane(), "Next >");
        click(frame.getContentPane(), "< Back");
        click(frame.getContentPane(), "Skip Introduction >>");
        assertTrue(frame.getCurrentActivityPanel() instanceof MainPanel);
        assertEquals("false", WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.newuser"));

        // Sent to the frame as an action command instead of a click.
        frame.actionPerformed(new java.awt.event.ActionEvent(this, 0, "Logout"));
        SwingUtilities.invokeAndWait(() -> userList().setSelectedIndex(1));
        click(frame.getContentPane(), "Start !");
        assertTrue(frame.getCurrentActivityPanel() instanceof MainPanel);
    }

    @Test
    public void j04MainMenuShowsTheCityAndSavesTheSwitches() throws Exception {
        // Ann's folder name comes from her idx 2. Her city file starts with both activities at
        // zero.
        List<String> city = Files.readAllLines(Paths.get("user/usr00000002/wr_user_city.csv"));
        assertTrue(city.containsAll(java.util.Arrays.asList("1,0,0,0", "2,0,0,0")));
        // The check boxes are found by component name. Each click turns a switch off and writes it
        // to usersettings.conf at once; sounds stay off for j09.
        click(frame.getContentPane(), "SoundsJCheckBox");
        click(frame.getContentPane(), "UserPromptsJCheckBox");
        String settings = new String(Files.readAllBytes(Paths.get("user/usr00000002/usersettings.conf")));
        assertTrue(settings.contains("user.sounds = false"));
        assertTrue(settings.contains("user.prompting = false"));
        // a building finished in an earlier session, read back when the main menu is opened again
        Files.write(Paths.get("user/usr00000002/wr_user_city.csv"), "\"ACTIVITY_IDX\",\"STATUS\",\"MODE\",\"SCORE\"\r\n1,0,0,0\r\n2,3,1,100".getBytes());
        frame.actionPerformed(new java.awt.event.ActionEvent(this, 0, "MainMenu"));
        assertTrue(frame.getCurrentActivityPanel() instanceof MainPanel);
        // the demo edition shows the bush layer over the city
        assertTrue(all(frame.getContentPane()).stream().anyMatch(c -> "JLabel8".equals(c.getName()) && ((javax.swing.JLabel) c).getIcon() != null));
    }

    @Test
    public void j05SelectActivityShowsCaptionedButtonsThatStartAnActivity() throws Exception {
        click(frame.getContentPane(), "Select Activity");
        assertTrue(frame.getCurrentActivityPanel() instanceof ExerciseJPanel);
        button(frame.getContentPane(), "2. Writing");
        AbstractButton carrying = button(frame.getContentPane(), "1. Carrying");
        // Hovering a caption puts a border on its building label and leaving removes it. Caption
        // "1." maps to label index 0.
        onEdt(() -> carrying.dispatchEvent(new java.awt.event.MouseEvent(carrying, java.awt.event.MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)));
        assertNotNull(controller().getUserBuildingMap().getBuildingJLabels()[0].getBorder());
        onEdt(() -> carrying.dispatchEvent(new java.awt.event.MouseEvent(carrying, java.awt.event.MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false)));
        assertEquals(null, controller().getUserBuildingMap().getBuildingJLabels()[0].getBorder());
        click(frame.getContentPane(), "1. Carrying");
        // Activity indexes are 0-based, so "1. Carrying" runs activity 0.
        assertEquals(0, ((ExerciseJPanel) frame.getCurrentActivityPanel()).getSessionController().getActivityIdx());
    }

    /** Matching: with mistakes, one wrong rock (graded at once with auto-grading) and one hint first. */
    static void playMatching(boolean mistakes) throws Exception {
        // With auto-grading a drop is graded at once; otherwise only CheckAnswers grades it.
        boolean auto = controller().isAutoGrading();
        List<WheelBarrowField> fields = showing(WheelBarrowField.class);
        for (WheelBarrowField field : fields) assertClickable(field);
        if (mistakes) {
            WheelBarrowField first = fields.get(0);
            // Any rock whose label differs from the first field's answer.
            RootRockJButton wrong = showing(RootRockJButton.class).stream()
                    .filter(r -> !RootModelUtilities.simpleRootModelLabelFormatter(r.getRoot()).equals(first.getAnswer())).findFirst().get();
            // Clicking a rock selects it, and pressing a field drops the selected rock there.
            onEdt(() -> { wrong.doClick(); first.mousePressed(null); });
            if (!auto) click(frame.getContentPane(), "CheckAnswersJButton");
            assertEquals(1, controller().getFieldMatchingSectionAnswerDescriptor().getIncorrectAttempts());
            onEdt(showing(HintJButton.class).get(0)::doClick);
            assertEquals(1, controller().getFieldMatchingSectionAnswerDescriptor().getHintsUsed());
        }
        for (WheelBarrowField field : fields) {
            // Fields that are off are skipped. A full field, such as one holding the wrong rock,
            // is pressed first to empty it.
            if (!field.isOn()) continue;
            if (field.isFull()) onEdt(() -> field.mousePressed(null));
            RootRockJButton right = showing(RootRockJButton.class).stream()
                    .filter(r -> RootModelUtilities.simpleRootModelLabelFormatter(r.getRoot()).equals(field.getAnswer())).findFirst().get();
            onEdt(() -> { right.doClick(); field.mousePressed(null); });
        }
        // CheckAnswers is enabled only when auto-grading is off.
        assertEquals(!auto, button(frame.getContentPane(), "CheckAnswersJButton").isEnabled());
        if (!auto) click(frame.getContentPane(), "CheckAnswersJButton");
        assertEquals(fields.size(), controller().getFieldMatchingSectionAnswerDescriptor().getNumberCorrect());
        assertClickable(button(frame.getContentPane(), "NextSectionJButton"));
        click(frame.getContentPane(), "NextSectionJButton");
    }

    /** Assembly: with mistakes, one hint and a selection carried to the next question first. */
    static void playAssembly(boolean mistakes) throws Exception {
        AssemblyJPanel assembly = showing(AssemblyJPanel.class).get(0);
        // Only words with a first root are questions; the filling panel's decoy is the word
        // without one.
        long questions = java.util.Arrays.stream(controller().getWordModels()).filter(w -> !w.getRoot1().isEmpty()).count();
        if (mistakes) {
            click(frame.getContentPane(), "HintJButton");
            assertEquals(1, controller().getFieldAssemblySectionAnswerDescriptor().getHintsUsed());
            // a selected rock does not stay selected on the next question
            RootRockJButton any = showing(RootRockJButton.class).get(0);
            // Select, go to the next question, then click the same rock again. If the selection
            // had been carried over, the second click would deselect it. The third click deselects
            // it, and Previous returns to the first question.
            onEdt(any::doClick);
            click(frame.getContentPane(), "NextQuestionJButton");
            onEdt(any::doClick);
            assertEquals(any.getRoot(), assembly.getSelectedRootRock());
            onEdt(any::doClick);
            click(frame.getContentPane(), "PreviousQuestionJButton");
        }
        for (int question = 0; question < questions; question++) {
            for (AssemblyFieldJLabel slot : showing(AssemblyFieldJLabel.class)) {
                // Slots already filled are skipped. A rock fits when its root or its alternative
                // form equals the slot's root.
                if (!slot.getUserAnswer().isEmpty()) continue;
                RootRockJButton rock = showing(RootRockJButton.class).stream()
                        .filter(r -> r.getRoot().getRoot().equals(slot.getRoot()) || r.getRoot().getAlt_forms().equals(slot.getRoot())).findFirst().get();
                onEdt(() -> { rock.doClick(); slot.mousePressed(null); });
            }
            click(frame.getContentPane(), "NextQuestionJButton");
        }
        if (!controller().isAutoGrading()) {
            // Found by icon reference, so this relies on the manager handing out the same icon
            // object each time.
            javax.swing.Icon check = com.misator.product.wordroots.framework.ImageResourceManager.getInstance().getImageIcon("check_answers_on2");
            AbstractButton checkAnswers = showing(AbstractButton.class).stream().filter(b -> b.getIcon() == check).findFirst().get();
            onEdt(checkAnswers::doClick);
        }
        assertEquals(questions, controller().getFieldAssemblySectionAnswerDescriptor().getNumberCorrect());
        click(frame.getContentPane(), "NextJButton");
    }

    /** Filling: with mistakes, the decoy in a blank (graded at once with auto-grading) and one hint first. */
    static void playFilling(boolean mistakes) throws Exception {
        boolean auto = controller().isAutoGrading();
        List<SentenceJTextPaneJLabel> blanks = showing(SentenceJTextPaneJLabel.class);
        assertEquals(controller().getWordModels().length, showing(FillingWordJLabel.class).size());
        if (mistakes) {
            // Dropping the decoy into the first blank must count as one incorrect attempt.
            FillingWordJLabel decoy = showing(FillingWordJLabel.class).stream().filter(w -> w.getWord().getRoot1().isEmpty()).findFirst().get();
            onEdt(() -> { decoy.mousePressed(null); blanks.get(0).mousePressed(null); });
            if (!auto) click(frame.getContentPane(), "CheckAnswersJButton");
            assertEquals(1, controller().getFieldFillingSectionAnswerDescriptor().getIncorrectAttempts());
            onEdt(showing(HintJButton.class).get(0)::doClick);
            assertEquals(1, controller().getFieldFillingSectionAnswerDescriptor().getHintsUsed());
        }
        for (SentenceJTextPaneJLabel blank : blanks) {
            FillingWordJLabel word = showing(FillingWordJLabel.class).stream()
                    .filter(w -> w.getWord().getWord().equalsIgnoreCase(blank.getWord())).findFirst().get();
            onEdt(() -> { word.mousePressed(null); blank.mousePressed(null); });
        }
        if (!auto) click(frame.getContentPane(), "CheckAnswersJButton");
        assertEquals(blanks.size(), controller().getFieldFillingSectionAnswerDescriptor().getNumberCorrect());
        // The first big decoration is visible once every blank is correct.
        assertTrue(controller().getDecorationManager().getBigDecorationJLabels()[0].isVisible());
    }

    @Test
    public void j06MatchingGradesDropsAndGivesHints() throws Exception {
        playMatching(true);
        // One retry is recorded, and the assembly panel follows.
        assertEquals(1, controller().getFieldMatchingSectionAnswerDescriptor().getRetries());
        assertEquals(1, showing(AssemblyJPanel.class).size());
    }

    @Test
    public void j07AssemblyBuildsEachWordFromTheRockPiles() throws Exception {
        playAssembly(true);
        assertEquals(1, showing(com.misator.product.wordroots.ui.exercise.FillingJPanel.class).size());
    }

    @Test
    public void j08FillingPutsWordsInTheSentences() throws Exception {
        playFilling(true);
        assertClickable(button(frame.getContentPane(), "ResultsJButton"));
    }

    @Test
    public void j09ResultsSaveTheBuildingTheHistoryAndTheCity() throws Exception {
        // with Sounds off the results play no sound: a missing boing clip would be reported
        List<String> logged = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Collects the messages logged under "wr" while Results runs. The boing clip is removed,
        // so an attempt to play it would log a message naming it; sounds were turned off in j04.
        org.apache.log4j.AppenderSkeleton capture = new org.apache.log4j.AppenderSkeleton() {
            protected void append(org.apache.log4j.spi.LoggingEvent event) { logged.add(String.valueOf(event.getMessage())); }
            public void close() { }
            public boolean requiresLayout() { return false; }
        };
        org.apache.log4j.Logger.getLogger("wr").addAppender(capture);
        com.misator.product.wordroots.framework.SoundResourceManager.getInstance().removeSound("boing");
        click(frame.getContentPane(), "ResultsJButton");
        org.apache.log4j.Logger.getLogger("wr").removeAppender(capture);
        assertFalse(logged.toString(), logged.stream().anyMatch(m -> m.contains("boing")));
        assertEquals(1, showing(ActivityResultsJPanel.class).size());
        // The history file starts with an empty line and a header, so index 2 is the first score
        // row.
        assertTrue(Files.readAllLines(Paths.get("user/usr00000002/wr_history_score.csv")).get(2).matches("0,0,.*,.*,14,2,14,3"));
        // City row: activity 1, status 1, mode 0, score 112 after the mistakes. The plot image is
        // not written yet.
        assertTrue(Files.readAllLines(Paths.get("user/usr00000002/wr_user_city.csv")).contains("1,1,0,112"));
        assertFalse(new File("user/usr00000002/plot1.gif").exists());

        // Try Again plays the activity again under the activity header
        click(frame.getContentPane(), "TryAgainJButton");
        // Try Again shows the activity header, and the activity is then played with no mistakes.
        assertEquals(1, showing(com.misator.product.wordroots.ui.ActivityHeaderPanel.class).size());
        playMatching(false);
        playAssembly(false);
        playFilling(false);
        click(frame.getContentPane(), "ResultsJButton");
        assertEquals(2, Files.readAllLines(Paths.get("user/usr00000002/wr_history_score.csv")).stream().filter(l -> l.startsWith("0,0,")).count());
        // The clean run raises activity 1 to status 3 with score 140 and writes plot1.gif,
        // matching the controller's image size and fully transparent at its corner.
        assertTrue(Files.readAllLines(Paths.get("user/usr00000002/wr_user_city.csv")).contains("1,3,0,140"));
        java.awt.image.BufferedImage plot = javax.imageio.ImageIO.read(new File("user/usr00000002/plot1.gif"));
        assertEquals(controller().getImage().getWidth(), plot.getWidth());
        assertEquals(controller().getImage().getHeight(), plot.getHeight());
        assertEquals(0, plot.getRGB(0, 0) >>> 24);
        // with every building complete, the demo ending shows its upgrade text
        assertTrue(showing(javax.swing.JLabel.class).stream().anyMatch(l -> String.valueOf(l.getText()).contains("complete version")));
    }

    @Test
    public void j09bAutoGradingGradesEachAnswerAtOnce() throws Exception {
        // Auto-grading is switched on only for this test and off again at its end. The city row
        // for activity 2 is expected to record mode 1.
        WRAppController.getInstance().getSimpleUserConfigManager().setProperty("user.autograding", "true");
        click(frame.getContentPane(), "SelectActivityJButton");
        startActivity("2. Writing", 1);
        playMatching(true);
        playAssembly(true);
        playFilling(true);
        click(frame.getContentPane(), "ResultsJButton");
        assertTrue(Files.readAllLines(Paths.get("user/usr00000002/wr_user_city.csv")).stream().anyMatch(l -> l.matches("2,\\d,1,\\d+")));
        WRAppController.getInstance().getSimpleUserConfigManager().setProperty("user.autograding", "false");
    }

    @Test
    public void j10LeavingAnActivityAsksThenSavesNothing() throws Exception {
        // Snapshots the history and the two activity rows of the city file, so that leaving an
        // activity can be shown to change neither.
        List<String> history = Files.readAllLines(Paths.get("user/usr00000002/wr_history_score.csv"));
        List<String> city = Files.readAllLines(Paths.get("user/usr00000002/wr_user_city.csv")).subList(1, 3);
        click(frame.getContentPane(), "SelectActivityJButton");
        startActivity("2. Writing", 1);
        ExerciseJPanel exercise = (ExerciseJPanel) frame.getCurrentActivityPanel();
        // a rock still selected when the activity is left is not taken into the next one
        onEdt(showing(RootRockJButton.class).get(0)::doClick);
        // With prompting on, leaving asks first. No keeps the exercise, and Yes leaves it with
        // activity index -1.
        WRAppController.getInstance().getSimpleUserConfigManager().setProperty("user.prompting", "true");
        clickAndAnswer(frame.getContentPane(), "ActivityMenu", null, "No");
        assertTrue(frame.getCurrentActivityPanel() == exercise);
        assertEquals(1, exercise.getSessionController().getActivityIdx());

        clickAndAnswer(frame.getContentPane(), "ActivityMenu", null, "Yes");
        assertEquals(-1, exercise.getSessionController().getActivityIdx());
        assertEquals(history, Files.readAllLines(Paths.get("user/usr00000002/wr_history_score.csv")));
        assertEquals(city, Files.readAllLines(Paths.get("user/usr00000002/wr_user_city.csv")).subList(1, 3));

        WRAppController.getInstance().getSimpleUserConfigManager().setProperty("user.prompting", "false");
        // With prompting off the activity starts again. Pressing the first field must leave it
        // empty, which shows that the earlier selection was not carried over.
        startActivity("2. Writing", 1);
        WheelBarrowField field = showing(WheelBarrowField.class).get(0);
        onEdt(() -> field.mousePressed(null));
        assertFalse(field.isFull());
        // Logs out and back in as Ann, so j11 starts from her main menu.
        frame.actionPerformed(new java.awt.event.ActionEvent(this, 0, "Logout"));
        assertTrue(frame.getCurrentActivityPanel() instanceof WelcomePanel);
        assertEquals(2, userList().getModel().getSize());
        SwingUtilities.invokeAndWait(() -> userList().setSelectedIndex(1));
        click(frame.getContentPane(), "Start !");
    }

    @Test
    public void j11ScoresShowTheCityAndClearTheHistory() throws Exception {
        // The history is replaced by an empty line, the header and one row that should display as
        // 5/6.
        Files.write(Paths.get("user/usr00000002/wr_history_score.csv"), ("\r\n" + new com.misator.product.common.score.simple.DefaultCTBSSimpleActivityScore().getCSV_HEADER()
                + "\r\n1,1,start,end,5,1,6,0").getBytes());
        click(frame.getContentPane(), "View Scores");
        JDialog popup = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) popup = (JDialog) w;
        }
        assertNotNull(popup);
        String shown = all(popup.getContentPane()).stream().filter(c -> c instanceof javax.swing.JTextArea)
                .map(c -> ((javax.swing.JTextArea) c).getText()).reduce("", String::concat);
        // Sums the SCORE column of the city rows. It exceeds 140 because activity 1 scored 140 and
        // activity 2 has a score too.
        int total = Files.readAllLines(Paths.get("user/usr00000002/wr_user_city.csv")).stream().filter(l -> l.matches("\\d.*"))
                .mapToInt(l -> Integer.parseInt(l.split(",")[3])).sum();
        assertTrue(total > 140);
        assertTrue(shown.contains("Overall Score: " + total));
        assertTrue(shown.contains("5/6"));
        // Clear History, answered Yes, must remove the row from the file.
        clickAndAnswer(popup.getContentPane(), "Clear History", null, "Yes");
        assertFalse(String.join("", Files.readAllLines(Paths.get("user/usr00000002/wr_history_score.csv"))).contains("1,1,start"));
        final JDialog scores = popup;
        SwingUtilities.invokeAndWait(() -> button(scores.getContentPane(), "Close").doClick());
    }

    @Test
    public void j12LinksOpenTheirPagesInTheBrowser() throws Exception {
        new File("opened.txt").delete();
        // Each link command runs the recording script once. The loop then polls for up to 5 s
        // until four URLs are in the file.
        for (String link : new String[] {"Help", "Instructions", "Demo", "Homepage"}) {
            frame.actionPerformed(new java.awt.event.ActionEvent(this, 0, link));
        }
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 100 && opened.size() < 4; i++) {
            Thread.sleep(50);
            if (new File("opened.txt").exists()) opened = Files.readAllLines(Paths.get("opened.txt"));
        }
        String all = String.join("\n", opened);
        assertTrue(all.contains("WebHelp/Word_Roots_Software.htm"));
        assertTrue(all.contains("WebHelp/Introduction.html"));
        assertTrue(all.contains("demo/index.html"));
        assertTrue(all.contains("http://"));
        // The first URL must point at an existing local file, in either of the two file: forms
        // accepted here.
        assertTrue(new File(new java.net.URI(opened.get(0).replace("file://", "file:")).getPath()).exists()
                || new File(opened.get(0).replace("file://", "")).exists());
    }
}
