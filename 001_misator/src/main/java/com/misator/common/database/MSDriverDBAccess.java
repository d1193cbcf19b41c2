/*
 * Wraps one JDBC connection and one shared Statement per instance, opening them on demand and
 * running SQL text to produce in-memory ResultData or DBListBean snapshots, a live ResultSet, or
 * nothing for updates and inserts. Connection settings are static and shared, loaded by
 * loadParameter the first time connect finds no driver name. The query and update methods check
 * the connection and statement, reconnect and create the statement when needed, then execute; on
 * an SQLException they call reset, which closes both and reconnects, and rethrow it as a
 * SystemException. The busy flag, startTime and poolId let a pool track which instance is in use
 * and for how long.
 */
package com.misator.common.database;

import com.misator.common.AppProperty;
import com.misator.common.LogManager;
import com.misator.common.SystemException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class MSDriverDBAccess {

	/**
	 * Starts true while startTime is still 0, so getBusyTime reports the time since the epoch
	 * until setBusy is first called.
	 */
	boolean busy = true;
	boolean debug = true;
	boolean simulate = true;
	Connection connection;
	/**
	 * Created only by executeQuery, executeUpdate, getDBList and getResultSet; connect and reset
	 * leave it null.
	 */
	Statement statement; //for connection

	private static transient String DB_URL;
	private static transient String DB_USERID;
	private static transient String DB_USER_PWD;
	private static transient String DB_DRIVER;
	/**
	 * Raised by each constructor call and copied into poolId, so in a single-threaded run the
	 * first instance gets 1.
	 */
	public static transient int ACCESS_COUNTER = 0;

	private transient int poolId;
	private long startTime;

	public MSDriverDBAccess() {
		super();
		ACCESS_COUNTER++;
		poolId = ACCESS_COUNTER;
	}

	public boolean callProcedure(CallableStatement callableStatement) throws SystemException {
		try {
			// connect returns early whenever connection is non-null, even if closed, so this step
			// only opens a link when none exists; the given statement runs on whatever connection
			// the caller prepared it with.
			if (connection == null || connection.isClosed() || statement == null) {
				System.err.println("Database connection not ready, connect now !");
				connect();
			}
		} catch (SQLException e) {
			connect();
		}
		boolean result;
		try {
			result = callableStatement.execute();
			System.out.println("Success Result: " + result);

			return result;
		} catch (SQLException ex) {
			ex.printStackTrace();
			reset(); //this job request is not success, reset connection of db
			throw new SystemException(ex.getErrorCode(), ex.getMessage(), ex.getSQLState());
		}
	}

	public void close() throws SQLException {
		try {
			System.out.println("DBAccess: Closing db connection " + getPoolId());
		// The statement is closed before its connection, and both fields are then nulled so the
		// next connect opens a fresh link; failures are logged, not rethrown.
		if (statement != null) statement.close();
		if (connection != null) connection.close();
		statement = null;
		connection = null;

		} catch (Exception e) {
			e.printStackTrace();
			LogManager.logError("DBAccess: can't close conneciton  " + getPoolId());
		}
	}

	public Connection connect() {
		try {
			if (connection != null) {
				return connection;
			}
			if (debug) {
				System.out.print("Opening db connection " + poolId + " : " + DB_URL + "...");
			}

			// Settings load only while no driver name is known; loadParameter also loads the
			// driver class, which DriverManager.getDriver needs in order to find a driver
			// accepting the URL.
			if (DB_DRIVER == null) {
				loadParameter();
			}
			Driver driver = DriverManager.getDriver(DB_URL);
			DriverManager.registerDriver(driver);

			connection = DriverManager.getConnection(DB_URL, DB_USERID, DB_USER_PWD);
			if (debug) {
				System.out.println("Successful !");
			}
		} catch (SQLException sqle) {
			System.err.println("Cannot connect to database");
			sqle.printStackTrace();
			// The query and update methods turn this null into a SystemException with code 0.
			return null;
		}
		return connection;
	}

		public void executeInsert(String insertQuery) throws SQLException {
			// Uses its own Statement, closed by try-with-resources, instead of the shared one; an
			// SQLException goes straight to the caller without a reset.
			try (Statement insertStatement = getConnection().createStatement()) {
				LogManager.logMessage("Exec insert: " + insertQuery);
				insertStatement.executeUpdate(insertQuery);
			}
		}

	public ResultData executeQuery(String query) throws DBException, SystemException {
		try {
			if (connection == null || connection.isClosed() || statement == null) {
				System.err.println("Database connection not ready, connect now !");
				if (connect() == null) throw new SystemException(0, "Cannot connect to database", null);
				statement = connection.createStatement();
			}
		} catch (SQLException e) {
			// If isClosed itself fails, only connect runs and no statement is created here.
			connect();
		}
		ResultSet resultSet = null;
		try {
			LogManager.logMessage("Exec query: " + query);

			resultSet = statement.executeQuery(query);
			ResultSetMetaData metaData = resultSet.getMetaData();
			int numberOfColumns = metaData.getColumnCount();
			String[] columnNames = new String[numberOfColumns];
			int[] columnTypes = new int[numberOfColumns];
			for (int column = 0; column < numberOfColumns; column++) {
				// JDBC columns count from 1 while the arrays count from 0, hence column + 1;
				// labels come from getColumnLabel, so an SQL alias replaces the column name.
				columnNames[column] = metaData.getColumnLabel(column + 1);
				columnTypes[column] = metaData.getColumnType(column + 1);
			}
			Vector rows = new Vector();
			// Every row is copied into memory with getObject before returning; a query over 3 rows
			// of 2 columns gives 3 Vectors of 2 objects each.
			while (resultSet.next()) {
				Vector newRow = new Vector();
				for (int i = 1; i <= columnNames.length; i++) {
					newRow.addElement(resultSet.getObject(i));

				}
				rows.addElement(newRow);
			}
			resultSet.close(); //make sure the recordset is closed
			if (debug) {
				LogManager.logMessage("rows returned: " + rows.size());
			}
			return new ResultData(columnNames, columnTypes, rows);

		} catch (SQLException ex) {
			// reset closes the statement and connection and reconnects, so the next call creates a
			// new statement; the driver's error code, message and SQL state carry over into the
			// SystemException.
			reset();
			ex.printStackTrace();
			throw new SystemException(ex.getErrorCode(), ex.getMessage(), ex.getSQLState());
		}
	}
	
	public void executeUpdate(String query) throws SystemException {
			try {
				if (connection == null || connection.isClosed() || statement == null) {
					System.err.println("Database connection not ready, connect now !");
					if (connect() == null) throw new SystemException(0, "Cannot connect to database", null);
					statement = connection.createStatement();
				}
			} catch (SQLException e) {
				connect();
			}
			try {
				LogManager.logMessage("Exec update: " + query);
				statement.executeUpdate(query);
				// With auto-commit off the update is committed here; with it on, the driver has
				// already committed it.
				if (!connection.getAutoCommit()) connection.commit();

			} catch (SQLException ex) {
				reset(); //this job request is not success, reset connection of db
				ex.printStackTrace();
				throw new SystemException(ex.getErrorCode(), ex.getMessage(), ex.getSQLState());
			}
	}
	public void finalize() throws Throwable {
		close();
		super.finalize();

	}
	//
	// Return the duration of the connection that has been running.
	//
	public long getBusyTime() {
		if (!isBusy())
			return 0; // not even busy
		// For setBusy(true) at 1000 ms and a call at 1500 ms, this gives 500.
		return System.currentTimeMillis() - startTime;
	}

	/**
	 * Returns the connection, connecting first if it is not ready.
	 * @return A connection
	 */
	public final Connection getConnection() {
		try {
			if (connection == null || connection.isClosed() || statement == null) {
				System.err.println("Database connection not ready, connect now !");
				connect();
			}
		} catch (SQLException e) {
			connect();
		}
		// Returns null when connecting fails, and never creates the shared statement.
		return connection;
	}
	
	public DBListBean getDBList(String query) throws DBException, SystemException {
		try {
			if (connection == null || connection.isClosed() || statement == null) {
				System.err.println("Database connection not ready, connect now !");
				if (connect() == null) throw new SystemException(0, "Cannot connect to database", null);
				statement = connection.createStatement();
			}
		} catch (SQLException e) {
			connect();
		}
		ResultSet resultSet = null;
		try {
			LogManager.logMessage("Exec query: " + query);

			resultSet = statement.executeQuery(query);
			ResultSetMetaData metaData = resultSet.getMetaData();
			int numberOfColumns = metaData.getColumnCount();
			String[] columnNames = new String[numberOfColumns];
			int[] columnTypes = new int[numberOfColumns];
			for (int column = 0; column < numberOfColumns; column++) {
				columnNames[column] = metaData.getColumnLabel(column + 1);
				columnTypes[column] = metaData.getColumnType(column + 1);
			}
			Vector rows = new Vector();
			while (resultSet.next()) {
				Vector newRow = new Vector();
				for (int i = 1; i <= columnNames.length; i++) {
					newRow.addElement(resultSet.getObject(i));

				}
				rows.addElement(newRow);
			}
			resultSet.close(); //make sure the recordset is closed
			if (debug) {
				LogManager.logMessage("rows returned: " + rows.size());
			}
			return new DBListBean(columnNames, columnTypes, rows);

		} catch (SQLException ex) {
			reset();
			ex.printStackTrace();
			throw new SystemException(ex.getErrorCode(), ex.getMessage(), ex.getSQLState());
		}
	}

	public int getPoolId() {
		return poolId;
	}
	/**
	  Caller should  close the connection  after using the connection
	*/
	public ResultSet getResultSet(String query) throws DBException, SystemException {

	try {
		if (connection == null || connection.isClosed() || statement == null) {
			System.err.println("Database connection not ready, connect now !");
			if (connect() == null) throw new SystemException(0, "Cannot connect to database", null);
			statement = connection.createStatement();
		}
	} catch (SQLException e) {
		connect();
	}
	ResultSet resultSet = null;
	try {
		LogManager.logMessage("Exec query: " + query);
		// The returned set lives on the shared statement, so the next query run through this
		// object closes it, as do reset and close.
		resultSet = statement.executeQuery(query);
		return resultSet;
	} catch (SQLException ex) {
		reset();
		ex.printStackTrace();
		throw new SystemException(ex.getErrorCode(), ex.getMessage(), ex.getSQLState());
	}
}
	
	//
	// Status: meaning occupied by a thread or not.
	public boolean isBusy() {
		return busy;
	}
	/**
	  Loads the connection settings from the application properties,
	  falling back to defaults when they are missing
	*/
	protected static void loadParameter() {
		// When the URL property is missing, the fallback settings below are used instead, with the
		// account taken from the system properties. A missing driver class is only logged, and the
		// loaded settings stay.
		try {

			// Property keys are read exactly as spelled; only a missing URL triggers the fallback,
			// so user, password and driver may each be null.
			DB_URL = AppProperty.getProperty("database.connectoin.jdbc.url");
			if (DB_URL == null) {
				throw new Exception("can't load property");
			}

			DB_USERID = AppProperty.getProperty("database.connectoin.user.id");
			DB_USER_PWD = AppProperty.getProperty("database.connectoin.user.password");
			// A null driver name makes Class.forName throw NullPointerException, which the general
			// catch below treats like a missing URL, replacing all four settings.
			DB_DRIVER = AppProperty.getProperty("database.connectoin.jdbc.driver");

			// load a driver
			Class.forName(DB_DRIVER);
		} catch (ClassNotFoundException ex) {
			System.err.println("Pool Can't find driver");
			LogManager.logError(ex);
		} catch (Exception e) {
			LogManager.logMessage("Failed to load system property for dababase connection, use default");
			// The fallback sets its own URL and driver name but takes the account from JVM system
			// properties, and it does not load that driver class.
			DB_URL = "jdbc:AvenirDriver://db-host.example:1433/appdb";
			DB_USERID = System.getProperty("database.connectoin.user.id");
			DB_USER_PWD = System.getProperty("database.connectoin.user.password");
			DB_DRIVER = "net.avenir.jdbc2.Driver";
		}
	}
	public static void main(String[] args) {
		// Manual check: loads settings, logs whether a connection opens, runs one query and prints
		// its row count.
		MSDriverDBAccess db = new MSDriverDBAccess();
		MSDriverDBAccess.loadParameter();
		db.testConnection();
		try {
			ResultData data = db.executeQuery("select * from dbo.addresses ");
			System.out.println("Category object count:" + data.getRowCount());
		} catch (SystemException se) {
			se.printStackTrace();
		} catch (DBException de) {
			de.printStackTrace();
		}

	}
	/**
	 * Reset the connection
	 */

	public void reset() {
		if (AppProperty.isDebug()) {
			LogManager.logMessage(" Conneciton " + getPoolId() + " Reset ! ");
		}
		try {
			// Close errors are printed but not rethrown and the fields are nulled regardless, so
			// connect always tries a fresh link; the statement stays null until the next query
			// method creates it.
			if (statement != null) statement.close();
			if (connection != null) connection.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		statement = null;
		connection = null;
		connect();
	}
	/**
	 * Set the busy status.
	 * @param newBusy true means it is being used.
	 */
	public synchronized void setBusy(boolean newBusy) {
		busy = newBusy;
		// The time is stamped on both true and false, but getBusyTime reads it only while busy.
		startTime = System.currentTimeMillis();
	}
	public void testConnection() {
		Connection testedConnection = getConnection();
		try {
			LogManager.logMessage("Connection " + getPoolId() + (testedConnection != null && !testedConnection.isClosed() ? " is open" : " is not open"));
		} catch (SQLException e) {
			LogManager.logError(e);
		}
	}

}
