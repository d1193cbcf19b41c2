package com.misator.common.util.file;

import java.io.File;

/**
 * Utility class with two methods.  One to return a safe, temporary file
 * name also adhering to the operating system naming convention.  The other
 * method allows you to swap two files programmatically.
 */
public class SafeFileName {

    public  File GenerateSafeFile(File directory){

	return new File(GenerateSafeFileName(directory));
    }

    public String GenerateSafeFileName(File directory){

	// Example: a random value of 1234.567 gives "t1234.567", cut to "t1234", and the first
	// candidate name is "t12340".
	String lName = "t" + Math.random()*10000;
	String fName = null;
	int    attemptNumber = 0;
	boolean done = false;

	//  generate unique temporary name
	int index = lName.length()>=5? 5:lName.length(); //up to 1st 5 char of string
	String tfName = lName.substring(0,index); //get string to encode
	tfName = tfName.replace(' ','_');
	tfName = tfName.replace(System.getProperty("file.separator").charAt(0),'_');
	fName = tfName + attemptNumber++;

	// check directory for File name, if exists we'll need to increment
	// attemptNumber
	String[] dirContents = directory.list();

	// Names are compared with the extension added below, ignoring case. The directory is listed
	// only once, and the name is returned without the file being created.
	while (!done) {

	    done = true; //assume unique filename

	    for (int i=0; i<dirContents.length; i++) {

		if ((fName + ".edt").equalsIgnoreCase(dirContents[i])) {

		    done = false; // found file name in directory listing
		    break;
		}
	    }

	    // increment the attempt number and re-encode
	    if (!done)
		fName = tfName + attemptNumber++;
	}

	// add extension
	fName += ".edt";
	return directory + System.getProperty("file.separator") + fName;
    }

    /**
     * gc and runFinalization let finalizers close streams still open on existingFile before the
     * delete. The delete result is not checked; the returned value is the rename result.
     */
    public boolean ReplaceFile(String existingFile, String newFile) {

		System.gc();
		System.runFinalization();
		new File(existingFile).delete();
		return  new File(newFile).renameTo(new File(existingFile));
    }
}
