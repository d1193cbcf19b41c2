/*
 * Appends text to files in append mode, either through an instance writer opened lazily on
 * fileName or through static helpers that open, write one entry and close on each call. The
 * instance methods share the out writer, which getWriter creates on first use and keeps for later
 * calls, so setFileName only matters before that first use. The CSV helper writes a header when
 * the file did not exist before the call. Errors while opening or writing are printed to standard
 * output rather than thrown.
 */
package com.misator.common.util.file;

import com.misator.common.util.text.CsvSerializable;
import com.misator.product.common.score.simple.DefaultCTBSSimpleActivityScore;
import com.misator.product.common.user.simple.DefaultCTBSSimpleUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class AppendOnlyFileAdapter {
	
	
	
	/**
	 * Shared writer for the instance methods; it is null until getWriter first runs, and this
	 * class never resets it afterwards.
	 */
	public PrintWriter out ;
	
	/**
	 * A relative path, so it resolves against the process working directory.
	 */
	protected String fileName="default.sce";

	
	public void append(String newLine){
		try{
		
			getWriter().write(newLine);
			// The writer stays open between calls, so flushing after each write pushes the text
			// out at once instead of leaving it buffered.
			getWriter().flush();
			
		}catch(Throwable e){
			System.out.println(e);
		}
	}
	
	public void appendLine(String newLine){
		try{
			Date date=new Date();
		
			// Each entry is a '##' line with the current Date's toString, then the text, each
			// ended by CRLF.
			getWriter().write("##"+date.toString());
			getWriter().write("\r\n");
			
			getWriter().write(newLine);
			getWriter().write("\r\n");
			getWriter().flush();

		}catch(Throwable e){
			System.out.println(e);
		}
	}
	
	public static void appendToFile(String fileName,CsvSerializable csvRow){
		//get csv format string 
		String newLine=csvRow.toCsvString();
		
		// Checked before the stream is opened, because opening in append mode creates the file and
		// would hide that it was new.
		boolean fileExist=true;
		PrintWriter out = null;
		//open file stream
		try{
			try{
				File theFile=new File(fileName);
				if(!theFile.exists()){
					System.out.println(" file "+fileName+" not exist");
					fileExist=false;
				}
				// If this throws (for example, when a parent folder is missing), out stays null,
				// the write below throws, and the Throwable catch only prints it.
				out = new  PrintWriter(new FileOutputStream(fileName,true));
			}
			catch(IOException ioe)
			{
				System.out.println(ioe);
			}
			Date date=new Date();
			System.out.println("\n##"+date.toString()+": CTBSAppendFileAdapter init, start  successful!");
		}catch(Exception e){
			System.out.println(" error opening  file");
			System.out.println(e);
			Date date=new Date();
			System.out.println("\n\n"+date.toString()+" AppendOnlyFileAdapter init failed,all log forward to console!");
		}
		try{
			
			// A new file gets a CRLF and then the header, and every row is also preceded by CRLF,
			// so a fresh file reads: blank line, header, row, with no trailing line break.
			if(!fileExist){
				out.write("\r\n");
				out.write(csvRow.getCSV_HEADER());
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
			System.out.println(e);
		}
			
		
	}	
	
	public static void appendToFile(String fileName,String newLine){
		PrintWriter out = null;
		//open file stream
		try{
			File theFile=new File(fileName);
			try{
				if(!theFile.exists()){
					System.out.println(" file "+fileName+" not exist");
					
				}
				// Unlike the CSV overload, no header is written; the line is simply preceded by
				// CRLF.
				out = new  PrintWriter(new FileOutputStream(theFile,true));
			}
			catch(IOException ioe)
			{
				System.out.println(ioe);
			}
			Date date=new Date();
			System.out.println("\n##"+date.toString()+": CTBSAppendFileAdapter init, start  successful!");
		}catch(Exception e){
			System.out.println(" error opening  file");
			System.out.println(e);
			Date date=new Date();
			System.out.println("\n\n"+date.toString()+" AppendOnlyFileAdapter init failed,all log forward to console!");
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
	
	public String getFileName(){
		return fileName;
	}
	protected PrintWriter getWriter(){
		
		// The console writer is assigned first, so if opening the file fails it remains as the
		// fallback and output goes to System.out.
		if(out==null){	
			out = new  PrintWriter(System.out);
			try{
				try{
					out = new  PrintWriter(new FileOutputStream(getFileName(),true));
				}
				catch(IOException ioe)
				{
					System.out.println(ioe);
				}
				Date date=new Date();
				System.out.println("\n##"+date.toString()+": CTBSAppendFileAdapter init, start  successful!");
			}catch(Exception e){
				System.out.println(" error opening  file");
				System.out.println(e);
				Date date=new Date();
				System.out.println("\n\n"+date.toString()+" AppendOnlyFileAdapter init failed,all log forward to console!");
			}	
		}
		return out;
	}
	
		
	public static void main(String[] args) {	
	
		appendToFile("tt.csv",new DefaultCTBSSimpleUser(5,"user1","fda"));
		appendToFile("user\\usr00000008\\score.csv",new DefaultCTBSSimpleActivityScore(1,2,5,5,6));
	}

	public void setFileName(String newFileName) {
		this.fileName = newFileName;
	}
}
