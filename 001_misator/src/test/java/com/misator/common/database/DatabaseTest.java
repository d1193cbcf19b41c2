/*
 * Runs the database classes against the database named by the Application bundle. The table
 * dbo.addresses is expected to start with exactly three rows, and several tests rely on that
 * count. Rows and private static fields changed here are put back before each test ends: the
 * inserted row is deleted, and the fields set through reflection are restored in finally blocks.
 * Failures are expected to arrive as SystemException, and the access objects are expected to keep
 * serving queries after a failure.
 */
package com.misator.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.Test;

import com.misator.common.AppProperty;
import com.misator.common.SystemException;

/** J16: the database classes on the database that the Application bundle names. */
public class DatabaseTest {

    @Test
    public void queriesAndUpdatesRunThroughDBAccess() throws Exception {
        DBAccess db = new DBAccess();
        // The count of 3 is the table's starting content. Other tests also expect 3, which is why
        // the row inserted below is deleted again.
        ResultData data = db.executeQuery("select id, name, active from dbo.addresses order by id");
        assertEquals(3, data.getRowCount());
        assertEquals(String.class, data.getColumnClass(1));

        db.executeUpdate("update dbo.addresses set city = 'Hilltop' where id = 2");
        db.executeInsert("insert into dbo.addresses values (9, 'Di Eng', 'Bay', 1)");
        ResultSet rows = db.getResultSet("select city from dbo.addresses where id = 2");
        assertTrue(rows.next());
        assertEquals("Hilltop", rows.getString(1));
        // Both other access classes must see four rows: the three starting rows plus id 9,
        // inserted through db.
        assertEquals(4, new MSDriverDBAccess().getDBList("select * from dbo.addresses").getRowCount());
        assertEquals(4, new DBAccessTest().executeQuery("select * from dbo.addresses").getRowCount());
        // Brings the table back to three rows for the later counts. The city change made to row 2
        // is not undone.
        db.executeUpdate("delete from dbo.addresses where id = 9");
        db.close();
    }

    @Test
    public void aBadStatementRaisesSystemException() throws Exception {
        DBAccess db = new DBAccess();
        try {
            db.executeQuery("select * from dbo.no_such_table");
            fail();
        } catch (SystemException expected) {
            // The message is expected to carry the table name in upper case, as the database
            // reports it. SystemException adds the error code and SQL state after it.
            assertTrue(expected.getMessage().contains("NO_SUCH_TABLE"));
        }
        // the connection was reset and still serves queries
        assertEquals(3, db.executeQuery("select * from dbo.addresses").getRowCount());
    }

    @Test
    public void resetsReleaseWhatTheyHeldAndAFailedConnectRaisesSystemException() throws Exception {
        // a failing call with no statement yet closes the connection it held
        MSDriverDBAccess ms = new MSDriverDBAccess();
        Connection held = ms.getConnection();
        // Id 1 already exists, so this insert fails. The call is made on a connection that has no
        // statement of the access object's own yet.
        CallableStatement duplicate = held.prepareCall("insert into dbo.addresses values (1, 'Al', 'Bay', 1)");
        try {
            ms.callProcedure(duplicate);
            fail();
        } catch (SystemException expected) {
        }
        // The failure must close the held connection rather than leave it open.
        assertTrue(held.isClosed());

        // DBAccessTest closes the connection it replaces, and serves queries after a reset
        DBAccessTest variant = new DBAccessTest();
        // A second getConnection replaces the first connection and must close it.
        Connection first = variant.getConnection();
        variant.getConnection();
        assertTrue(first.isClosed());
        try {
            variant.executeQuery("select * from dbo.no_such_table");
            fail();
        } catch (SystemException expected) {
        }
        assertEquals(3, variant.executeQuery("select * from dbo.addresses").getRowCount());

        // a database that cannot be reached raises SystemException
        Field url = DBAccess.class.getDeclaredField("DB_URL");
        // DB_URL is a private static, reached by reflection. It is pointed at a URL no loaded
        // driver accepts, so the connect itself fails.
        url.setAccessible(true);
        Object saved = url.get(null);
        url.set(null, "jdbc:nosuchdriver:appdb");
        try {
            new DBAccess().executeQuery("select * from dbo.addresses");
            fail();
        } catch (SystemException expected) {
        } finally {
            // Restored in finally so that later tests connect even when this one fails.
            url.set(null, saved);
        }
    }

    @Test
    public void aMissingBundleFallsBackToTheBuiltInOne() throws Exception {
        // Clearing appResource makes loadResource load a bundle again instead of keeping the one
        // already loaded.
        Field resource = AppProperty.class.getDeclaredField("appResource");
        resource.setAccessible(true);
        Object saved = resource.get(null);
        resource.set(null, null);
        try {
            AppProperty.loadResource("NoSuchBundle");
            // The value comes from the built-in bundle used when the named bundle is missing.
            assertEquals("Test method of: ", AppProperty.getProperty("test.field"));
        } finally {
            // Loads the real bundle again, then puts back the saved object, so later tests read
            // the usual settings.
            AppProperty.loadResource("Application");
            resource.set(null, saved);
        }
    }

    @Test
    public void theDataSourceBeanIntrospectsAndConnects() throws Exception {
        BeanInfo info = Introspector.getBeanInfo(CTBSDataSource.class);
        String[] names = Arrays.stream(info.getPropertyDescriptors()).map(PropertyDescriptor::getName).sorted().toArray(String[]::new);
        // Only checks that these four names are present; the full list of names may be longer.
        assertTrue(Arrays.asList(names).containsAll(Arrays.asList("connection", "dbURL", "userId", "port")));
        CTBSDataSourceBeanInfo described = new CTBSDataSourceBeanInfo();
        // Null entries in the descriptor arrays are skipped before counting.
        assertEquals(7, Arrays.stream(described.getMethodDescriptors()).filter(d -> d != null).count());
        assertEquals(12, Arrays.stream(described.getPropertyDescriptors()).filter(d -> d != null).count());

        CTBSDataSource source = new CTBSDataSource();
        source.setDriver(AppProperty.getProperty("database.connectoin.jdbc.driver"));
        // With no port and an empty server name, the URL becomes "jdbc:h2:mem:/beantest", which
        // still starts with the prefix checked below.
        source.setDbURLPrefix("jdbc:h2:mem:");
        source.setServerName("");
        source.setDatabaseName("beantest");
        source.setUserId("sa");
        source.setPassword("");
        try (Connection connection = source.getConnection()) {
            assertFalse(connection.isClosed());
            assertTrue(connection.getMetaData().getURL().startsWith("jdbc:h2:mem:"));
        }
    }
}
