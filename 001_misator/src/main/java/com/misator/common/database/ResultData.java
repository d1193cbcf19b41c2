/*
 * Stores a query result in memory as the labels, java.sql.Types codes and row Vectors that
 * MSDriverDBAccess.executeQuery reads from a ResultSet, and renders cells as text. A cell read
 * goes through getValueAt, which picks the row and cell and lets dbRepresentation choose a form
 * from the column's type code; the name-based overload resolves the label to an index first.
 * getColumnClass maps the same codes to classes cached in static fields, and the print methods
 * build dumps from the accessors and echo them to standard output.
 */
package com.misator.common.database;

import com.misator.common.LogManager;

import java.sql.Types;
import java.util.Vector;

public class ResultData {
	private transient String[] columnNames = new String[0];
/**
 * Each element is one row: a Vector of cell objects in the same order as columnNames.
 */
private transient Vector rows = new Vector();
/**
 * Parallel to columnNames; the no-argument constructor leaves it null, so getColumnClass then
 * throws NullPointerException.
 */
private transient int[] columnTypes;

public ResultData() {
}
/**
 * Constructor.
 */
public ResultData(String[] columnNames, int[] columnTypes, Vector rows) {
	this.columnNames = columnNames;
	this.columnTypes = columnTypes;
	this.rows = rows;

}
/**
 * Generate the DB representation for the object.
 */
public String dbRepresentation(int column, Object value) {
	String ret = null;
	// Null is checked before the type code is read, so a null cell renders as "null" whatever the
	// column type.
	if (value == null)
		return "null";
	int type = columnTypes[column];

	switch (type) {

		case Types.INTEGER :
		case Types.REAL :
		case Types.SMALLINT:
		case Types.FLOAT:
			ret = value.toString();
			break;
		case Types.BIT :
			// A BIT cell has to hold a Boolean, giving "1" for true and "0" for false; a different
			// object causes a ClassCastException that getValueAt logs and turns into null.
			ret = ((Boolean) value).booleanValue() ? "1" : "0";
			break;
		case Types.DATE :
			ret = value.toString();
			break;

		default :
			{
				//assume it's a string type
				ret = value.toString();
			}
	}
	return ret;
}

protected void finalize() throws Throwable {
	super.finalize();
}

// cached Class objects, looked up on first use
static Class objectClass, longClass, integerClass, stringClass, booleanClass, doubleClass, sqlDateClass;
public Class getColumnClass(int column) {
	int type = columnTypes[column];
	switch (type) {
		case Types.CHAR :
		case Types.VARCHAR :
		case Types.LONGVARCHAR :
			{
				Class c = stringClass;
				if (c == null) {
					try {
						c = stringClass = Class.forName("java.lang.String");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				return c;
			}
		case Types.BIT :
			{
				Class c = booleanClass;
				if (c == null) {
					try {
						c = booleanClass = Class.forName("java.lang.Boolean");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				return c;
			}
		case Types.TINYINT :
		case Types.SMALLINT :
		case Types.INTEGER :
			{
				Class c = integerClass;
				if (c == null) {
					try {
						c = integerClass = Class.forName("java.lang.Integer");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				return c;
			}

		case Types.BIGINT :
			{
				Class c = longClass;
				if (c == null) {
					try {
						c = longClass = Class.forName("java.lang.Long");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				return c;
			}
		case Types.DOUBLE :
		// FLOAT and DOUBLE both map to Double, whereas REAL falls to the Object default even
		// though dbRepresentation groups REAL with the numeric types.
		case Types.FLOAT :
			{
				Class c = doubleClass;
				if (c == null) {
					try {
						c = doubleClass = Class.forName("java.lang.Double");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				return c;
			}
		case Types.DATE :
			{
				Class c = sqlDateClass;
				if (c == null) {
					try {
						c = sqlDateClass = Class.forName("java.sql.Date");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				return c;
			}

		default :
			{
				Class c = objectClass;
				if (c == null) {
					try {
						c = objectClass = Class.forName("java.lang.Object");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				return c;
			}
	}

}

public int getColumnCount() {
	return columnNames.length;
}

public String getColumnName(int column) {
	if (columnNames[column] != null) {
		return columnNames[column];
	} else {
		return "";
	}
}
/**
 * Allows programatic access to the columnNames
 * 
 */
public String[] getColumnNames() {
	// Gives out the array itself rather than a copy, so a caller's edits alter this object's
	// labels.
	return columnNames;
}

public int getRowCount() {
	return rows.size();
}

public String getValueAt(int aRow, int aColumn) {
	// A row index out of range throws from here, outside the try; column-side failures return null
	// after logging, unlike the "null" text of a null cell.
	Vector row = (Vector) rows.elementAt(aRow);
	try {
		return dbRepresentation(aColumn, row.elementAt(aColumn));
	} catch (Throwable e) {
		LogManager.logError(e);
		return null;
	}
}

	
	/*
		looks up a value by column name; returns "null value" when the column is not found
	*/
	public String getValueAt(int aRow, String columnName) {
		// The first matching label wins when labels repeat, and the match is case-sensitive. A
		// null label throws, is caught, and also ends in "null value"; a row index out of range
		// throws to the caller, as in getValueAt(int, int).
		try {
			for (int i = 0; i < columnNames.length; ++i) {
				if (columnNames[i].equals(columnName)) {
					// A matched label with a null cell returns "null"; only an unmatched one
					// reaches "null value".
					return getValueAt(aRow, i);
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return "null value";
	}

/**
 * Allows programatic access to the columnNames
 * 
 */
void setColumnNames(String[] newColumnNames) {
	// Replaces only the labels; columnTypes and rows keep their old sizes, so getColumnCount
	// follows the new array while type lookups still use the old one.
	columnNames = newColumnNames;
}

public String printColumnName() {
	StringBuffer buffer = new StringBuffer();
	buffer.append("count:" + getColumnCount() + "\n");
	for (int i = 0; i < getColumnCount(); ++i) {
		String tempName = "**" + i + "**" + getColumnName(i) + "\n";
		buffer.append(tempName);
	}
	System.out.println(buffer);

	return buffer.toString();
}

public String printData() {
	StringBuffer buffer = new StringBuffer();
	buffer.append("Data cound:" + getRowCount() + "\n");
	for (int j = 0; j < getRowCount(); ++j) {
		buffer.append("Row number " + j + " :");
		for (int i = 0; i < getColumnCount(); ++i) {
			// Row 0 holding 5 and "abc" appends "Row number 0 :*0*5*1*abc" and then a line break.
			buffer.append("*" + i + "*" + getValueAt(j, i));
		}
		buffer.append("\n");
	}
	System.out.println(buffer);
	return buffer.toString();
}
}
