/*
 * Each test starts from a user/ folder that holds only wr_user.csv, with a header and the Guest
 * row at idx 1. The tests check that users created and deleted by one manager are read back by a
 * new manager, that a user's CSV row reads back as the same user, and that a user's score file is
 * written, updated and emptied.
 */
package com.misator.product.common.score.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import com.misator.common.util.file.FileUtil;
import com.misator.product.common.user.simple.CTBSSimpleUser;
import com.misator.product.common.user.simple.DefaultCTBSSimpleUser;
import com.misator.product.common.user.simple.DefaultCTBSSimpleUserManager;

/** J13: users and score files, in the test's working directory. */
public class UserAndScoreFilesTest {

    @Before
    public void freshUserFolder() throws Exception {
        File user = new File("user");
        if (user.exists()) FileUtil.deleteFolder(user);
        user.mkdirs();
        // Header line, CRLF, then one row. Guest takes idx 1, so the next user created gets idx 2.
        Files.write(new File(user, "wr_user.csv").toPath(), "\"IDX\",\"NAME\",\"DESCRIPTION\"\r\n1,\"Guest\",\"Guest user\"".getBytes());
    }

    @Test
    public void usersCreatedAndDeletedReadBackInANewManager() {
        DefaultCTBSSimpleUserManager manager = new DefaultCTBSSimpleUserManager();
        CTBSSimpleUser ann = manager.createNewUser("Ann", "reader");
        manager.createNewUser("Bob", "writer");
        assertTrue(new File("user/" + ann.getHomeDirectory()).isDirectory());
        // A new manager reads the file, so this count shows what was written to disk: Guest, Ann
        // and Bob.
        assertEquals(3, new DefaultCTBSSimpleUserManager().getAllUsers().length);

        // The argument is Ann's idx (2), as her home folder is the one removed.
        manager.deleteUser(2);
        assertFalse(new File("user/" + ann.getHomeDirectory()).exists());
        CTBSSimpleUser[] users = new DefaultCTBSSimpleUserManager().getAllUsers();
        assertEquals(2, users.length);
        assertEquals("Guest", users[0].getName());
        assertEquals("Bob", users[1].getName());
        // a user added after a delete is read back too
        manager.createNewUser("Cy", "");
        assertEquals(3, new DefaultCTBSSimpleUserManager().getAllUsers().length);
    }

    @Test
    public void userCsvRowReadsBackAsItself() {
        DefaultCTBSSimpleUser user = new DefaultCTBSSimpleUser(7, "Ann", "reader");
        DefaultCTBSSimpleUser back = (DefaultCTBSSimpleUser) new DefaultCTBSSimpleUser().readObject(user.toCsvString());
        assertEquals(7, back.getIdx());
        assertEquals("Ann", back.getName());
        assertEquals("reader", back.getDescription());
        // The home directory is "usr" followed by the idx padded to eight digits, so 1000 gives
        // usr00001000.
        assertEquals("usr00001000", new DefaultCTBSSimpleUser(1000, "Dee", "").getHomeDirectory());
    }

    @Test
    public void scoreFileIsWrittenUpdatedAndReset() {
        DefaultCTBSSimpleUser user = new DefaultCTBSSimpleUser(1, "Guest", "");
        // The user's home folder must exist before scores are written into it.
        new File("user/" + user.getHomeDirectory()).mkdirs();
        EditableCsvScoreManager scores = new EditableCsvScoreManager();
        scores.setSimpleUser(user);
        // read[0] gives back activity 2, 5 correct, 6 questions and 1 hint. So the second to fifth
        // constructor arguments fill those fields, and the incorrect count is set separately.
        DefaultCTBSSimpleActivityScore first = new DefaultCTBSSimpleActivityScore(1, 2, 5, 6, 1);
        first.setIncorrect_count(3);
        scores.addScore(first);
        scores.addScore(new DefaultCTBSSimpleActivityScore(2, 1, 4, 4, 0));

        CTBSSimpleActivityScore[] read = scores.getAllScores();
        assertEquals(2, read.length);
        assertEquals(2, read[0].getActivity_idx());
        assertEquals(5, read[0].getCorrect_count());
        assertEquals(3, read[0].getIncorrect_count());
        assertEquals(6, read[0].getQuestion_total());
        assertEquals(1, read[0].getHints_count());

        // Changes the score for activity 1 from 4 correct to 1. The list is cleared after
        // updateFile, so the value checked must come back from the file.
        scores.updateScore(new DefaultCTBSSimpleActivityScore(2, 1, 1, 4, 2));
        scores.updateFile();
        scores.getScoreList().clear();
        assertEquals(1, scores.getAllScores()[1].getCorrect_count());

        // After reset, no scores are read back.
        scores.reset();
        assertEquals(0, scores.getAllScores().length);
    }
}
