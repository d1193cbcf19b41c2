package com.misator.common.util.file;

/**
 * One piece of file work for a FilePortal. The key is the file's name; requests that need a lock
 * never run while another request for the same key is in use.
 */
public class FileRequest {
    private String key;
    private boolean lock;
    private Runnable work;

    public FileRequest(String key, boolean needsLock, Runnable work)
    {
        this.key = key;
        this.lock = needsLock;
        this.work = work;
    }
    public Object getKey()
    {
        return key;
    }
    public boolean needsLock()
    {
        return lock;
    }
    /**
     * Does the file work this request carries.
     */
    public void process()
    {
        work.run();
    }
}
