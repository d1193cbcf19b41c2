package com.misator.product.wordroots.animator;

/**
 * This is an implementation of a consumer/producer scheme.
 *
 * Basically, this class ensures that the current frame has been fully painted before
 * any others are drawn.
 */
public class CubbyHole
{
  /**
   * Starts at -1, so lastCompletedFrame() reports -1 until the first setFrame().
   */
  private int frame = -1;
  private volatile boolean updated;

  /**
   * Checks to see if there's a frame available to display.
   *
   * @returns <code>boolean</code> - true if a frame is available, false otherwise.
   */
  public final boolean frameAvailable()
  {
    return updated;
  }

  /**
   * Gets the frame to be displayed.  If no frame is available, will wait.
   *
   * @returns <code>int</code> - the frame index to display, or -1 if interrupted
   * while no frame was available
   */
  public synchronized int getFrame()
  {
    // This is a loop rather than an if because notifyAll() wakes every waiter, so each one must
    // recheck the flag.
    while (updated == false) 
    {
       try 
       { 
          // suspend waiting consumer
          wait(); 
       } 
       catch (InterruptedException e) 
       { 
         // If a frame was posted before the interrupt arrived, that frame is still delivered
         // normally.
         if (updated)
         {
           break;
         }
         else
         {
           updated = true;
           notifyAll();
           return -1;
         }
       }
    } 
    // The hole is cleared before notifying, so the producer blocked in setFrame() can post the
    // next frame.
    updated = false;

    // notify producer that value has been retrieved
    notifyAll();

    return frame;
  }

  /**
   * Gets, but does not wait for the next frame
   *
   * @returns <code>int</code> - the last frame in the cubbyhole, will be -1 if no
   * frame has yet been placed into the cubbyhole
   */
  public int lastCompletedFrame()
  {
    return frame;
  }

  /**
   * Sets the frame to be displayed.  If a frame is already in the hole, will wait until
   * it is painted.
   */
  public synchronized void setFrame(int frameNumber)
  {
    while (updated == true)
    {
       try 
       { 
          // suspend producer until value retrieved
          wait(); 
       } 
       catch (InterruptedException e) 
       {
         // killing the thread
         if (updated)
         {
           // If the producer is interrupted while a frame is still pending, that frame is
           // discarded: the hole is emptied and frame reads -1.
           frame    = -1;
           updated  = false;
           notifyAll();
           return;
         }
       } 
    }

    frame   = frameNumber;
    updated = true;

    notifyAll();
  }
}
