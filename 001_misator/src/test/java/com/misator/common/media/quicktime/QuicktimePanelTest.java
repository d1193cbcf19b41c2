/*
 * Opens a QuickTime session, builds a QuicktimePanel on a sample movie and drives it in a fixed
 * order: movie, image, defaults, then a named sound. After each step it checks which client the
 * canvas holds. It ends by checking that TextPresenter draws dark text into its image.
 */
package com.misator.common.media.quicktime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Test;

import quicktime.QTSession;
import quicktime.app.display.QTCanvas;
import quicktime.app.image.GraphicsImporterDrawer;

/** J17: the media panel plays a movie, shows an image, plays its defaults and a sound. */
public class QuicktimePanelTest {

    @Test
    public void panelPlaysMovieImageDefaultsAndSound() throws Exception {
        // A QuickTime session has to be open before any QuickTime object is made.
        QTSession.open();
        QuicktimePanel panel = new QuicktimePanel("lib_test" + File.separator + "Sample.mov");
        QTCanvas canvas = (QTCanvas) panel.getComponent(0);
        panel.playMovie();
        assertNull(panel.getSoundName());
        assertTrue(canvas.getClient() == panel.getCompositor());
        assertFalse(panel.getMovie().isDone());
        while (!panel.getMovie().isDone()) Thread.sleep(100);

        panel.showImage("qt3logo.jpg");
        assertTrue(canvas.getClient() instanceof GraphicsImporterDrawer);
        assertNotNull(canvas.getClient().getImage());

        // Playing the defaults picks the intro sound and puts the compositor back on the canvas.
        panel.playDefault();
        assertTrue(panel.getSoundName().endsWith("intro_sound.wav"));
        assertTrue(canvas.getClient() == panel.getCompositor());
        panel.setSoundName("sounds" + File.separator + "pop_up.wav");
        panel.play();
        panel.stopPlayer();
        assertFalse(panel.getMovie().isDone());

        TextPresenter text = new TextPresenter(new String[] {"Word Roots"}, new java.awt.Dimension(120, 20));
        BufferedImage image = (BufferedImage) text.getPresenter().getImage();
        boolean drawn = false;
        // Scans row 10 of the 120-pixel-wide image for one opaque black ARGB pixel, which shows
        // that the text was drawn.
        for (int x = 0; x < 120 && !drawn; x++) drawn = image.getRGB(x, 10) == 0xFF000000;
        assertTrue(drawn);
    }
}
