/*
 * Deletes the contents of a directory tree, and optionally the directories themselves.
 * deleteFolder first checks that the start directory can be listed and throws
 * FileNotFoundException if it cannot. It then passes subdirectories to the recursive
 * _deleteDirTree; the result of each individual delete is ignored.
 */
package com.misator.common.util.file;

import java.io.File;
import java.io.FileNotFoundException;

public class FileUtil {
     public static void _deleteDirTree(File dir,boolean delete_dir,boolean delete_root) 
             throws FileNotFoundException, IllegalArgumentException {
     File[] filelist = dir.listFiles();
     File tmpFile = null;
     for (int i=0; i<filelist.length; i++) {
         tmpFile = filelist[i];
         if (tmpFile.isDirectory()) {
             _deleteDirTree(tmpFile,delete_dir,true);
         } else if (tmpFile.isFile()) {
             tmpFile.delete();
         }
     }
     // Subdirectories are always passed delete_root=true, so delete_dir alone decides whether they
     // are removed; deleteFolder(dir,true,false) empties dir but keeps it.
     if(delete_dir)
     if(delete_root)
     dir.delete();
 }
 
 public static void deleteFolder(File dir) 
	 throws FileNotFoundException, IllegalArgumentException
	{
	 	deleteFolder(dir,true,true);
	}
 public static void deleteFolder(File dir,boolean delete_dir,boolean delete_root) 
        throws FileNotFoundException, IllegalArgumentException {
 	File[] filelist = dir.listFiles();
 	if (filelist == null) throw new FileNotFoundException(dir.getPath());
 	File tmpFile = null;
 	for (int i=0; i<filelist.length; i++) {
 		tmpFile = filelist[i];
 		if (tmpFile.isDirectory()) {
 			_deleteDirTree(tmpFile,delete_dir,true);
 		} else if (tmpFile.isFile()) {
 			tmpFile.delete();
 		}
 	}
 	if(delete_dir)
 		if(delete_root)
 			dir.delete();
}


}
