/*
 * Writes text lines to a file through a log4j Logger named after the file name, and offers static
 * helpers that append with a plain PrintWriter or read files back. setFileName attaches a rolling
 * file appender and a console appender, both with a bare '%m%n' layout, so append writes each line
 * unchanged to the file and to System.out. The logger is fetched once and kept, and log4j returns
 * the same Logger for the same name, so adapters using one file name share appenders.
 * readFileToArrayList drops blank lines and '#' lines, which skips the marker lines this class
 * writes.
 */
package com.misator.common.util.file;

import com.misator.common.util.text.CsvSerializable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class LogFileAdapter {
	
	protected String fileName;
	protected Logger logger;
	/**
	 * Created lazily by getDefaultAdapter on its first call.
	 */
	protected volatile static LogFileAdapter defaultAdapter;
	
	public LogFileAdapter(){
		
	}
	
	public void append(String newLine){
		try{
			
			// Also logs to the root logger at debug level; the info call below goes to this
			// adapter's appenders and, through log4j's default additivity, to the root's appenders
			// as well.
			Logger.getRootLogger().debug("Add Line - "+ newLine );
			getLogger().info(newLine);
		
		}catch(Throwable e){
			Logger.getRootLogger().error("can't append");
		}
	}

	public static void appendToFile(String fileName,CsvSerializable csvRow){
		String newLine=csvRow.toCsvString();
		boolean fileExist=true;
		PrintWriter out = null;
		try{
			try{
				File theFile=new File(fileName);
				if(!theFile.exists()){
					System.out.println(" file "+fileName+" not exist");
					fileExist=false;
				}
				out = new  PrintWriter(new FileOutputStream(fileName,true));
			}
			catch(IOException ioe)
			{
				System.out.println(ioe);
			}
			Date date=new Date();
			System.out.println("##"+date.toString()+": CTBSAppendFileAdapter init, start  successful!");
		}catch(Exception e){
			System.out.println(" error opening  file");
			System.out.println(e);
			Date date=new Date();
			System.out.println("\r\n"+date.toString()+" AppendOnlyFileAdapter init failed,all log forward to console!");
		}
		try{
			
			// Unlike AppendOnlyFileAdapter, a new file starts with the header itself, then a '##'
			// recreate marker, and every row follows after a CRLF.
			if(!fileExist){
				
				out.write(csvRow.getCSV_HEADER());
				out.write("\r\n");
				out.write("## csv file recreate successful :"+(new Date()));
				out.flush();
				System.out.println(" add header successful");
			}
			
			System.out.println(" Append to file: "+newLine);
			out.write("\r\n");
			out.write(newLine);
			out.flush();
			out.close();
			out=null;
			
		}catch(Throwable e){
			Logger.getRootLogger().error(e.getMessage());
		}
			
	}	
	
	public static void appendToFile(String fileName,String newLine){
		PrintWriter out = null;
		try{
			try{
				File theFile=new File(fileName);
				if(!theFile.exists()){
					System.out.println(" file "+fileName+" not exist");
					
				}
				out = new  PrintWriter(new FileOutputStream(fileName,true));
			}
			catch(IOException ioe)
			{
				System.out.println(ioe);
			}
			Date date=new Date();
			System.out.println("##"+date.toString()+": CTBSAppendFileAdapter init, start  successful!");
		}catch(Exception e){
			System.out.println(" error opening  file");
			System.out.println(e);
			Date date=new Date();
			System.out.println("\r\n"+date.toString()+" AppendOnlyFileAdapter init failed,all log forward to console!");
		}
		try{
			
			out.write("\r\n");
			out.write(newLine);
			out.flush();
			out.close();
			out=null;
			
		}catch(Throwable e){
			System.out.println(e);
		}
	}
	
	public void close(){
		// Closes every appender on this logger; a failure on one is logged and the remaining
		// appenders are still closed.
		Enumeration e = getLogger().getAllAppenders();
		while(e.hasMoreElements()) {
			Appender app = (Appender) e.nextElement();
			try{
				app.close();
				Logger.getRootLogger().debug("close logger successful");
			}catch(Exception exception){
				Logger.getRootLogger().error("error close logger");
			}
		}
	}
	
	public static void createFolder(String pathName){
		new File(pathName).mkdirs();
	}
	public static LogFileAdapter getDefaultAdapter(){
		if(defaultAdapter==null){
			defaultAdapter = new LogFileAdapter();
		}
		return defaultAdapter;
	}
	public String getFileName(){
		if(fileName==null)
			fileName="user"+File.separatorChar+"default.sce";
		return fileName;
	}
	
	public Logger getLogger(){
		if(logger==null){
			try{		
				// The logger is bound to the name at the first call; a later setFileName does not
				// swap loggers, it only replaces the appenders on this one.
				logger=Logger.getLogger(getFileName());
			}catch(Exception ioe){
				Logger.getRootLogger().error(ioe.getMessage());
			}
		}
		return logger;
	}
	
	public static void main(String[] args) {	
		
		LogFileAdapter fileAdapter = new LogFileAdapter();
		// Order matters: setFileName sets up the appenders that reCreateFile and append use, and
		// close releases them.
		fileAdapter.setFileName("test3");
		fileAdapter.reCreateFile();
		fileAdapter.append("testfdsafdsa:");			
		fileAdapter.append("test  fdsafdsafd:");
		fileAdapter.close();
	}

	public static String[] readFile(String fileName){
    	
		ArrayList doc=readFileToArrayList(fileName);
		return (String[])doc.toArray(new String[doc.size()]);
 	}
	public static ArrayList readFileToArrayList(String fileName){
		ArrayList document=new ArrayList();
		try{
			FileReader in = new FileReader(fileName);
			LineNumberReader reader=new LineNumberReader(in);
			String s;
			int lineNumber=0;
			while ((s = reader.readLine()) != null) {
				lineNumber++;
				// Blank lines and lines whose first character is '#' are skipped but still
				// counted, so '# hdr', '', 'a,b' gives ['a,b'] with 3 lines logged. A missing file
				// logs an error and returns an empty list.
				if(!"".equals(s.trim()))
				if(!s.startsWith("#"))
				document.add(s);
			}
			Logger.getRootLogger().info(" FileAdapter:readFile - Total Lines: "+ lineNumber);
				
		}catch(Exception e){
			Logger.getRootLogger().error("file not exist");
		}
		return document;
	}

	public void reCreateFile() {
		try{
		//create file by ( flush file)
			RollingFileAppender fileAppender = (RollingFileAppender)getLogger().getAppender(getFileName());
			// Finds the appender by the name setFileName gave it, so setFileName must run first;
			// otherwise the lookup gives null and only the error is logged. rollOver moves the
			// current file to a backup and opens a fresh one.
			fileAppender.rollOver();
		}catch(Exception ioe){
			Logger.getRootLogger().error(ioe.getMessage());
		}
			// The marker starts with '#' so readFileToArrayList skips it; it is written even when
			// the rollover failed.
			getLogger().info("# csv file recreate successful :"+new Date());
		
	}
	
	public void setFileName(String newFileName) {
		this.fileName = newFileName;
		// Clears appenders left by an earlier call so that lines are not written twice.
		if(getLogger().getAllAppenders()!=null)
			getLogger().removeAllAppenders();
		try{		
			Layout layout = new PatternLayout("%m%n");//%m是获取消息，%n是换行符。 
			//以后的打印信息自动写入日志文件，并换行 
			RollingFileAppender fileAppender = new RollingFileAppender(layout, getFileName(),true);
			fileAppender.setName(getFileName());
			// Uses the field directly, relying on the getLogger call above having set it.
			logger.addAppender(fileAppender);
			
			// If the file appender could not be created, the catch skips this step too, leaving
			// the logger with no appenders.
			logger.addAppender(new ConsoleAppender(layout,"System.out"));
			//sign file's magic word
			logger.info("# ctbs csv log started successful");
			logger.info("# appender name: "+fileAppender.getName());
		}catch(Exception ioe){
			Logger.getRootLogger().error(ioe.getMessage());
		}
	}
	public void setLogger(Logger newLogger) {
		logger = newLogger;
	}
	
	
}
