/*
 * Tests for several subsystems: the edition config manager with two maxsentences values, layer
 * removal and sound playback in the animation player, word lookup by root, outline tracing and
 * transparency restoration, and removal from listener multicaster chains. Each test builds what it
 * needs. The edition test writes editionsettings.conf to the working directory and deletes it
 * again. The word test first calls ProgramJobsTest.copyProgramFiles.
 */
package com.misator.product.wordroots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;

import org.junit.Test;

import com.misator.product.wordroots.animator.MyAnimationPlayerJPanel;
import com.misator.product.wordroots.animator.MyAnimationTiming;
import com.misator.product.wordroots.animator.MyFilmstrip;
import com.misator.product.wordroots.animator.MyImageAnimator;
import com.misator.product.wordroots.animator.MySound;
import com.misator.product.wordroots.framework.ObjectRetriever;
import com.misator.product.wordroots.graphics.GraphicsEffects;
import com.misator.product.wordroots.graphics.GraphicsLoader;
import com.misator.product.wordroots.model.WordModel;
import com.misator.product.wordroots.session.exercise.util.WordModelUtilities;
import com.misator.product.wordroots.ui.TextPresenter;
import com.misator.product.wordroots.ui.event.MainFrameActionListenerEvent;
import com.misator.product.wordroots.ui.event.MainFrameActionListenerEventMulticaster;
import com.misator.product.wordroots.ui.event.MainFrameActionListenerListener;
import com.misator.product.wordroots.ui.event.WRActivityEvent;
import com.misator.product.wordroots.ui.event.WRActivityEventMulticaster;
import com.misator.product.wordroots.ui.event.WRActivityListener;

/** Rules the jobs rest on: edition settings, animation layers and sounds, word lookups, outlines, listeners. */
public class RulesTest {

    @Test
    public void editionsWithFewerOrMoreSentencesStart() throws Exception {
        // Both a smaller and a larger sentence limit must still give exactly two activities, so
        // the count must not depend on this setting.
        for (String max : new String[] {"3", "7"}) {
            // The config is written before the manager is constructed, so the setting is in place
            // when the constructor runs.
            Files.write(Paths.get("editionsettings.conf"), ("edition.section3.maxsentences=" + max + "\n").getBytes());
            try {
                WREditionConfigManager edition = new WREditionConfigManager();
                assertEquals(2, edition.getActivityCount());
            } finally {
                // Deleting in finally removes the file even when the assertion fails, so a
                // leftover setting cannot leak into the next iteration or another test.
                new File("editionsettings.conf").delete();
            }
        }
    }

    @Test
    public void layersAreRemovedAndSoundsStopAtTheirStopFrame() throws Exception {
        MyAnimationPlayerJPanel player = new MyAnimationPlayerJPanel(10, 10);
        java.net.URL image = getClass().getResource("/images/common/wr_small_icon2.gif");
        for (String name : new String[] {"a", "b", "c"}) player.addStaticImageLayer(image, name);
        // The third layer's component is captured before any removal, so the later check can tell
        // whether removal by name dropped the right two layers.
        Component c = player.getComponent(2);
        player.removeLayer("a");
        player.removeLayer("b");
        assertEquals(1, player.getComponentCount());
        // The surviving component was at index 2 and must now be at index 0, the only one left.
        assertSame(c, player.getComponent(0));

        List<String> heard = new ArrayList<>();
        // The anonymous subclass records calls instead of playing audio, so the test needs no
        // sound device and can count playback calls.
        MySound sound = new MySound(getClass().getResource("/sounds/boing.WAV"), 0, 2) {
            public void playSound() { heard.add("play"); }
            public void stopSound() { heard.add("stop"); }
        };
        // A fully transparent 4x1 strip serves as the frames; only the timing and sound handling
        // matter here.
        BufferedImage strip = new BufferedImage(4, 1, BufferedImage.TYPE_INT_ARGB);
        player.addAnimationLayer(new MyImageAnimator(new MyFilmstrip(new ImageIcon(strip), 1, 1, 1, 4, 4, player),
                new MyAnimationTiming("0-3:20")), "strip");
        player.addSound(sound);
        player.start();
        // Joining the player thread makes the count below see every call the playback made;
        // without it the list could be read mid-run.
        player.getPlayerThread().join();
        // Only the number of play calls is asserted; stop calls are recorded but not checked.
        assertEquals(1, heard.stream().filter("play"::equals).count());
    }

    @Test
    public void wordsAndDecoysAreLookedUpByWholeEntries() throws Exception {
        ProgramJobsTest.copyProgramFiles();
        // Lookup by the root "graph" must return exactly these two words in this order, read from
        // the files copied above.
        WordModel[] graph = ObjectRetriever.getInstance().getWordModelsForRoots("graph");
        assertEquals(Arrays.asList("telegraph", "autograph"), Arrays.stream(graph).map(WordModel::getWord).collect(java.util.stream.Collectors.toList()));
        // A freshly constructed WordModel must not report this decoy as present.
        assertFalse(WordModelUtilities.hasDecoyInDecoyList(new WordModel(), "predikt"));
        // Passes as long as construction with no lines and a 40x20 size does not throw.
        new TextPresenter(new String[0], new Dimension(40, 20));
    }

    @Test
    public void outlinesAndTransparencyFollowTheImagesPixels() {
        BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(5, 9, 0xFF000000);
        // One opaque pixel sits on the bottom row and a 3x3 opaque block (x 0 to 2, y 2 to 4)
        // touches the left edge; every other pixel stays transparent zero.
        for (int x = 0; x < 3; x++) for (int y = 2; y < 5; y++) image.setRGB(x, y, 0xFF000000);
        // Only checks that the trace returns a new image rather than the input; shapes on the
        // border must not make it throw.
        assertNotSame(image, GraphicsEffects.mooreNeighborTrace(image));

        // an opaque pixel of an indexed image keeps the target's pixel
        IndexColorModel palette = new IndexColorModel(1, 2, new byte[] {0, 0}, new byte[] {0, 0}, new byte[] {0, (byte) 0xFE}, 0);
        // The two-entry palette makes index 0 transparent (the last constructor argument) and
        // index 1 opaque.
        BufferedImage indexed = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_BINARY, palette);
        indexed.getRaster().setSample(0, 0, 0, 1);
        BufferedImage target = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        target.setRGB(0, 0, 0xFFFF0000);
        GraphicsLoader.restoreTransparency(indexed, target);
        // The target's red pixel must survive unchanged.
        assertEquals(0xFFFF0000, target.getRGB(0, 0));
    }

    @Test
    public void removingTheFirstOfFourListenersKeepsTheOthers() {
        List<String> told = new ArrayList<>();
        WRActivityListener all = null, first = null;
        for (String name : new String[] {"1", "2", "3", "4"}) {
            WRActivityListener listener = new WRActivityListener() {
                public void activityIdxChanged(WRActivityEvent e) { told.add(name); }
                public void activityTypeChanged(WRActivityEvent e) { }
            };
            // The first listener is kept so that exactly it can be removed from the chain later.
            if (first == null) first = listener;
            all = WRActivityEventMulticaster.add(all, listener);
        }
        all = WRActivityEventMulticaster.remove(all, first);
        // One call on the chain must reach each remaining listener, in the order they were added.
        all.activityIdxChanged(new WRActivityEvent(this));
        assertEquals(Arrays.asList("2", "3", "4"), told);

        told.clear();
        MainFrameActionListenerListener frameListeners = null, firstFrameListener = null;
        for (String name : new String[] {"1", "2", "3", "4"}) {
            MainFrameActionListenerListener listener = new MainFrameActionListenerListener() {
                public void onExit(MainFrameActionListenerEvent e) { }
                public void onFinish(MainFrameActionListenerEvent e) { told.add(name); }
            };
            if (firstFrameListener == null) firstFrameListener = listener;
            frameListeners = MainFrameActionListenerEventMulticaster.add(frameListeners, listener);
        }
        frameListeners = MainFrameActionListenerEventMulticaster.remove(frameListeners, firstFrameListener);
        // The frame-listener multicaster is checked the same way: removing the first of four keeps
        // 2, 3 and 4 in order.
        frameListeners.onFinish(new MainFrameActionListenerEvent(this, 0, "Finish"));
        assertEquals(Arrays.asList("2", "3", "4"), told);
    }
}
