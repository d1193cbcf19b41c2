package com.misator.common.media.quicktime;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import quicktime.QTException;
import quicktime.app.image.ImagePresenter;
import quicktime.qd.QDColor;
import quicktime.qd.QDDrawer;
import quicktime.qd.QDFont;
import quicktime.qd.QDGraphics;
import quicktime.qd.QDRect;
import quicktime.std.image.GraphicsMode;

/**
 * A TextPresenter draws text as an image on the screen
 */
public class TextPresenter {
  protected QDGraphics      gw;
  protected String[]        theText;
  protected ImagePresenter  imagePres;

  public TextPresenter(String text, Dimension size)
      throws FileNotFoundException {
    // A null path yields an empty array and so a blank image.
    this(readTextFile(text), size);
  }

  public TextPresenter(String[] text, Dimension size) {
    // create the GWorld that will show the words
    // the GWorld is the size of the text window
    final QDRect area = new QDRect(size.width, size.height);

    theText = text;
    try {
      gw = new QDGraphics(area);
      gw.beginDraw(new QDDrawer() {
        public void draw(QDGraphics gw) throws QTException {

          // set font and colors
          gw.textSize(12); // set font size
          gw.textFont(QDFont.getFNum("Times"));
          gw.textFace(0); // plain text
          gw.setForeColor(QDColor.black);
          gw.setBackColor(QDColor.white);
          gw.eraseRect(area);
          // nothing to draw for empty text
          if (theText.length == 0)
            return;
          // start with the first line
          String aLine = theText[0];

          // see if we must resize the text
          if (gw.textWidth(aLine, 0, aLine.length()) > area.getWidth())
            gw.textSize(10);

          // draw the lines
          for (int i = 0; i < theText.length; i++) {
            if (i != 0)
              aLine = theText[i];
            // Line i has its baseline at (i + 1) * 12, so the third line is drawn at y = 36.
            gw.moveTo(0, (i + 1) * 12);
            gw.drawTextScaled(aLine.length(), aLine, 1.f, 1.F); // draw text with no scaling
          }
        }
      });

      // create the image presenter
      imagePres = ImagePresenter.fromGWorld(gw);
      imagePres.setGraphicsMode(new GraphicsMode(36,
          QDColor.white));
    }
    catch (QTException e) {
      e.printStackTrace();
    }
  }

  public ImagePresenter getPresenter() {
    return imagePres;
  }

  // readTextFile
  public static String[] readTextFile(String filePath)
      throws FileNotFoundException {
    if (filePath != null) {
      try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {

        // loop through the file and add lines
        Vector vs = new Vector();
        for (String aLine = reader.readLine(); aLine != null; aLine = reader
            .readLine()) {
          // add the line to the vector
          vs.addElement(aLine);
        }
        // copy lines into a String[]
        String[] theText = new String[vs.size()];
        vs.copyInto(theText);
        return theText;
      }
      catch (FileNotFoundException exc) {
        // a missing or unreadable file is the caller's to handle
        throw exc;
      }
      catch (IOException exc) {
        exc.printStackTrace();
      }
    }

    // return empty array
    return new String[0];
  }
}
