package com.misator.common.util.file;

import java.util.Observable;

/**
 * A worker of a FilePortal: takes requests from the portal, does their work and then notifies its
 * observers with the request, so that the portal releases the request's key.
 */
public class FileMoniter extends Observable implements Runnable
{
    private FilePortal mPortal;
    private volatile boolean mDead = false;

    public FileMoniter(FilePortal portal)
    {
        mPortal = portal;
    }
    public void die()
    {
        mDead = true;
    }
    public void run()
    {
        while (!mDead)
        {
            FileRequest fr = mPortal.getNextRequest();
            if (fr == null)
            {
                // Every queued key is locked (or the portal shuts down): wait until a request is
                // released. The timeout covers a release that happened before this wait began.
                synchronized (mPortal)
                {
                    try { if (!mDead) mPortal.wait(500); }
                    catch (InterruptedException ie) { return; }
                }
                continue;
            }
            try
            {
                fr.process();
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
            }
            setChanged();
            notifyObservers(fr);
        }
    }
}
