package com.misator.product.common.user.simple;

import com.misator.common.util.StringUtil;
import com.misator.common.util.text.CsvSerializable;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * The simple user implemention for operating user simple file data ...
 * <p>
 * Home folders are named from the user index, e.g. usr00000001.
 */
public class DefaultCTBSSimpleUser implements CTBSSimpleUser {
    private String name = "default user";
    private String description;
    private String homeDirectory;
    private String absoluteHomeDirectory; // absolute home directory
   
    private int idx = 1;
    private boolean new_user = true;
    /**
     * csv data header line
     */
    public static final String  CSV_HEADER = "\"IDX\",\"NAME\",\"DESCRIPTION\"";
    /**
     * Keeps index 1 and name "default user" until the setters fill them in, as readFile does.
     */
    public DefaultCTBSSimpleUser(){
        System.out.println("DefaultCTBSSimpleUser: new user created !");
    }

    public DefaultCTBSSimpleUser(int newIdx, String newName, String newDescription) {
        this.idx = newIdx;
        this.name = newName;
        this.description = newDescription;
        System.out.println("DefaultCTBSSimpleUser: new user created !" + getName());
    }

    /**
     * Equality is by index only, so list contains and remove match any user with the same index,
     * whatever its name.
     */
    public boolean equals(Object obj) {
        if (obj instanceof DefaultCTBSSimpleUser){
            if (((DefaultCTBSSimpleUser)obj).getIdx() == this.getIdx()){
                return true;
            }
        }
        return false;
    }
    /**
     * the absolute home path of this user, below the working directory's user folder.
     */
    public String getAbsoluteHomeDirectory() {
        // Cached on first call. A later change to the index or home directory does not change it
        // unless it is set explicitly.
        if (absoluteHomeDirectory == null){
            absoluteHomeDirectory = System.getProperty("user.dir")+File.separatorChar+"user"+File.separatorChar+this.getHomeDirectory()+File.separatorChar;
        }
        return absoluteHomeDirectory;
    }

    public String getCSV_HEADER(){
        return CSV_HEADER;
    }
    public String getDescription() {
        return description;
    }

    public String getHomeDirectory() {
        // Pads the index to eight digits after "usr": 7 gives usr00000007, 42 gives usr00000042,
        // 123 gives usr00000123, 1000 gives usr00001000. The result is cached.
        if ( homeDirectory == null){
            String folderName="";
            if (getIdx() < 10){
                folderName = "usr0000000"+getIdx();
            }else if (getIdx() < 100){
                folderName = "usr000000"+String.valueOf(getIdx()) ;
            }else if (getIdx() < 1000){
                folderName = "usr00000"+String.valueOf(getIdx());
            }else {
                folderName = "usr"+String.format("%08d", getIdx());
            }
            homeDirectory = folderName;
        }
        return homeDirectory;
    }

    public int getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public boolean isNew_user() {
        return new_user;
    }

    /**
     * Reads the index, the name and the description from the comma-separated fields that
     * toCsvString writes, without their quotes. A parse error is logged and this object is returned partly updated.
     */
    public CsvSerializable readObject(String scoreText) {
        String [] data = StringUtil.tokenize(scoreText,',');
        try {
            setIdx(Integer.parseInt(data[0]));
            setName(data[1].replaceAll("^\"|\"$", ""));
            description = data[2].replaceAll("^\"|\"$", "");
        } catch (Exception e) {
            Logger.getRootLogger().error(e.getMessage());
        } 
        return this;
    }

    public void setAbsoluteHomeDirectory(String newAbsoluteHomeDirectory) {
        absoluteHomeDirectory = newAbsoluteHomeDirectory;
    }

    public void setHomeDirectory(String newHome) {
        homeDirectory = newHome;
    }

    public void setIdx(int newIdx) {
        idx = newIdx;
    }

    public void setName(String newName) {
        name = newName;
    }

    public void setNew_user(boolean newNew_user) {
        new_user = newNew_user;
    }

    /**
     * Returns simple csv user string without CSV_HEADER ...
     */
    public String toCsvString() {
        // Example: index 3, name peterk, description Reader gives 3,"peterk","Reader".
        StringBuffer buffer = new StringBuffer();
        buffer.append(getIdx());
        buffer.append(",");
        buffer.append("\"");
        buffer.append(getName());
        buffer.append("\"");
        buffer.append(",\"");
        buffer.append(getDescription());
        buffer.append("\"");
        return buffer.toString();
    }

	/** 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return idx+" - "+name;
	}

}
