/*
 * Holds JDBC connection settings as bean properties and opens connections through DriverManager.
 * getConnection first loads the driver class when one is set. It then uses dbURL if it is set, or
 * else builds a URL from the prefix, server name, optional port and database name. The login
 * timeout and log writer are not stored here: they read and write DriverManager's static settings,
 * so they affect every connection opened in the same JVM. main builds an instance from the
 * Application bundle's settings and checks that a connection opens.
 */
package com.misator.common.database;

import com.misator.common.AppProperty;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connection bean described by CTBSDataSourceBeanInfo. It opens dbURL, or the URL made of
 * dbURLPrefix, serverName, port and databaseName when dbURL is not set.
 */
public class CTBSDataSource {
	private String databaseName;
	private String dbURLPrefix;
	private String dbURL;
	private String description;
	private String driver;
	private String password;
	private String port;
	private String serverName;
	private String userId;

/**
 * Passes the stored userId and password, so both setters must be called before this form is used.
 */
public Connection getConnection() throws SQLException {
	return getConnection(userId, password);
}
public Connection getConnection(String user, String pwd) throws SQLException {
	// Loading the class by name lets a driver that registers itself become known to DriverManager.
	// A missing class is rethrown as SQLException with the cause attached. With no driver set,
	// DriverManager must already have a driver that accepts the URL.
	try {
		if (driver != null) Class.forName(driver);
	} catch (ClassNotFoundException e) {
		throw new SQLException("Can't find driver " + driver, e);
	}
	String url = dbURL;
	// Example: prefix "jdbc:h2:mem:", server "", no port and database "beantest" give
	// "jdbc:h2:mem:/beantest". Server "db" with port "5432" would put "db:5432/" before the
	// database name instead.
	if (url == null) {
		url = dbURLPrefix + serverName + (port == null ? "" : ":" + port) + "/" + databaseName;
	}
	return DriverManager.getConnection(url, user, pwd);
}
public String getDatabaseName() {
	return databaseName;
}
public void setDatabaseName(String databaseName) {
	this.databaseName = databaseName;
}
public String getDbURLPrefix() {
	return dbURLPrefix;
}
public void setDbURLPrefix(String dbURLPrefix) {
	this.dbURLPrefix = dbURLPrefix;
}
public String getDbURL() {
	return dbURL;
}
public void setDbURL(String dbURL) {
	this.dbURL = dbURL;
}
public String getDescription() {
	return description;
}
public void setDescription(String description) {
	this.description = description;
}
public String getDriver() {
	return driver;
}
public void setDriver(String driver) {
	this.driver = driver;
}
public String getPassword() {
	return password;
}
public void setPassword(String password) {
	this.password = password;
}
public String getPort() {
	return port;
}
public void setPort(String port) {
	this.port = port;
}
public String getServerName() {
	return serverName;
}
public void setServerName(String serverName) {
	this.serverName = serverName;
}
public String getUserId() {
	return userId;
}
public void setUserId(String userId) {
	this.userId = userId;
}
/**
 * These four methods pass straight through to DriverManager's JVM-wide values, so a change here
 * reaches connections opened by any code.
 */
public int getLoginTimeout() {
	return DriverManager.getLoginTimeout();
}
public void setLoginTimeout(int seconds) {
	DriverManager.setLoginTimeout(seconds);
}
public PrintWriter getLogWriter() {
	return DriverManager.getLogWriter();
}
public void setLogWriter(PrintWriter out) {
	DriverManager.setLogWriter(out);
}
/**
 * Opens a connection with the settings of the Application bundle and prints whether it is open.
 */
public static void main(String[] args) throws SQLException {
	// Sets dbURL directly, so the prefix, server, port and database name are not used on this
	// path.
	CTBSDataSource source = new CTBSDataSource();
	source.setDriver(AppProperty.getProperty("database.connectoin.jdbc.driver"));
	source.setDbURL(AppProperty.getProperty("database.connectoin.jdbc.url"));
	source.setUserId(AppProperty.getProperty("database.connectoin.user.id"));
	source.setPassword(AppProperty.getProperty("database.connectoin.user.password"));
	Connection connection = source.getConnection();
	System.out.println("Connection open: " + !connection.isClosed());
	connection.close();
}
}
