/*
 * Queues file IO requests for ten FileMoniter worker threads started by the constructor, each of
 * which this portal observes. getNextRequest is the blocking take. It waits while the queue is
 * empty, skips requests whose key is locked and defers a lock-needing request while its key is in
 * use. It records the chosen request in mFiles and, if that request needs a lock, in mLockedFiles.
 * update undoes that bookkeeping when an observed monitor passes a finished FileRequest. shutdown
 * wakes the waiters so they get null and then stops each monitor; finalize deletes the files
 * registered with addFileToDelete.
 */
package com.misator.common.util.file;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observer;
import java.util.Vector;

public class FilePortal implements Observer
{
    private final int MAX_SLAVES = 10;
    private boolean invokedStandalone = false;
    private Vector mSlaves;                      // vector of FileMonitors
    private Vector mRequestQueue;                // incoming requests for IO
    private Hashtable mLockedFiles;              // files that are locked
    private Vector mFiles;                       // files in use
    private boolean mShutdown = false;
    private Observer mFileIOObserver = null;
    // files deleted when this portal is finalized
    private Vector vFilesToDelete = new Vector(10);
    public FilePortal()
    {
        this(null);
    }   
    public FilePortal(Observer observer)
    {
        mFileIOObserver = observer;
        mRequestQueue = new Vector(100);
        mLockedFiles = new Hashtable(25);
        mFiles = new Vector(10);   
        mSlaves = new Vector(10);
        makeSlaves();
    }
    public synchronized void addFileRequest(FileRequest fr)
    {
        mRequestQueue.addElement(fr);
        // Wakes one thread waiting in getNextRequest, since one new request needs only one taker.
        notify();
    }
    public synchronized void addFileRequest(FileRequest fr, Observer observer)
    {
        mRequestQueue.addElement(fr);
        notify();
    }
    public void addFileToDelete(File f)
    {
        vFilesToDelete.add(f);
    }
    protected void finalize() throws Throwable
    {
        super.finalize();
        System.out.println("deleating files");
        purgeFiles();
    }
    /**
     * This method allows the slave threads to get file requests out of
     * the queue.  It will lock the calling thread until there is work to do.
     * If there is work to  do, but the particular request in queue order is
     * locked (meaning another request for the same file is being fulfilled), 
     * it will cycle down looking for requests for non-locked files, and
     * do them.
     */
    public synchronized FileRequest getNextRequest()
    {
        FileRequest fr = null;
        try
        {
            // Waits only while the queue is empty; once shutdown is set, callers get null instead
            // of blocking.
            while (mRequestQueue.size() == 0) { if (mShutdown) return null; else wait(); }
        }
        catch (InterruptedException ie) { System.err.println(ie.toString()); }   
        fr = (FileRequest) mRequestQueue.elementAt(0);
        /*
         * make sure the file is not locked
         */
        if (isFileLocked(fr)) 
        {
            // The scan restarts at the head, so the first element checked is the locked head
            // itself; it stops at the first unlocked request, so a queue [A(locked), B, A] yields
            // B.
            Enumeration requests = mRequestQueue.elements();
            while (requests.hasMoreElements() && isFileLocked(fr))
                fr = (FileRequest) requests.nextElement();
            // If every queued request is locked, nothing is removed and null is returned at once
            // rather than waiting.
            if (isFileLocked(fr)) fr = null;
            else mRequestQueue.removeElement(fr);
        }        
        else mRequestQueue.removeElementAt(0);       
        // A lock-needing request whose key is already in use by another taken request goes back to
        // the queue head and this call returns null, so null here does not mean shutdown.
        if (fr != null && ((fr.needsLock()) && isFileInUse(fr)))
        {
            mRequestQueue.insertElementAt(fr, 0);
            fr = null;
        }
        if (fr != null)
        {
            // The caller holds the portal monitor, so the lock and in-use records change together
            // with the queue removal.
            if (fr.needsLock()) lockRequestLocked(fr); 
            useFile(fr);
        }			
        return fr;
    }
    protected synchronized boolean isFileInUse(FileRequest fr)
    {
        boolean found = false;
        FileRequest frInUse = null;      
        String key = (String) fr.getKey();
        for (int i = 0; i < mFiles.size(); i++)
        {
            frInUse = (FileRequest) mFiles.elementAt(i);
            // Keys are compared ignoring case, so "A.txt" and "a.txt" count as one file here; they
            // must be Strings because of the cast. found stays true once set.
            if (!found) found = key.equalsIgnoreCase((String) frInUse.getKey());
        }
        return found;
    }

    protected boolean isFileLocked(FileRequest fr)
    {
        return mLockedFiles.containsKey(fr.getKey());
    }
    protected void lockRequestLocked(FileRequest fr)
    {
        mLockedFiles.put(fr.getKey(),fr);
    }
    public static void main(String args[])
    {
        FilePortal fp = new FilePortal();
        // Constructing the portal already starts its ten threads.
        fp.invokedStandalone = true;
    }
    protected void makeSlaves()
    {
        for (int i = 0; i < MAX_SLAVES; i++)
        {
            // Each monitor is observed by the portal, so that its finished requests get released,
            // and also by the optional outside observer given to the constructor.
            FileMoniter fm = new FileMoniter(this);
            fm.addObserver(this);
            if (mFileIOObserver != null) fm.addObserver(mFileIOObserver);
            mSlaves.addElement(fm);
            Thread t = new Thread(fm);
            // Priority 7 is above Thread.NORM_PRIORITY (5).
            t.setPriority(7);
            t.start();
        }	
    }
    protected void purgeFiles()
    {
        File f;
        // Delete failures are printed and exceptions ignored, so one bad file does not stop the
        // rest.
        for (Enumeration enumeration = vFilesToDelete.elements(); enumeration.hasMoreElements();)
        {
            f = (File) enumeration.nextElement();
            try
            {
                if (!f.delete()) 
                {
                    System.out.println("could not delete " + f.getAbsolutePath());
                }
            }
            catch (Exception e)
            {
            }
        }
    }
    protected void releaseFile(FileRequest fr)
    {
        mFiles.removeElement(fr);	
    }

    public synchronized void shutdown()
    {
        mShutdown = true;
        // notifyAll rather than notify, so every thread blocked in getNextRequest sees mShutdown
        // and returns null.
        notifyAll();
        FileMoniter fm;
        for (int i = 0; i < mSlaves.size(); i++)
        {
            fm = (FileMoniter) mSlaves.elementAt(i);
            fm.die();
        }
    }
    protected void unlockRequestLocked(FileRequest fr)
    {
        mLockedFiles.remove(fr.getKey());
    }
    public synchronized void update(java.util.Observable o, Object arg) 
    {
        /*
         * unlock the file request
         */
        if (arg instanceof FileRequest)
        {
            // Only FileRequest arguments are handled; other notifications are ignored.
            FileRequest fr = (FileRequest) arg;
            releaseFile(fr);
            if (fr.needsLock()) unlockRequestLocked(fr);
            // Wakes one waiter; getNextRequest only waits on an empty queue, so a deferred request
            // is picked up on a later call.
            notify();		
        }
    }
    protected void useFile(FileRequest fr)
    {
        mFiles.addElement(fr);
    }
}
