/*
 * Holds one connection to an Access file through the UCanAccess JDBC driver; openDatabase must run
 * before closeDatabase, and errors in either are only printed, so con stays null if opening
 * failed.
 */
package ovi.rrc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DatabaseInterface
{
    Connection con;
    String SQLRequest = new String();
    Fields felder = new Fields();
    String databaseName;

    public DatabaseInterface(String databaseName)
    {
        this.databaseName = databaseName;
    }

    public void openDatabase()
    {
        try
        {
            // The URL is the driver prefix followed by the file path exactly as given.
            con = DriverManager.getConnection("jdbc:ucanaccess://" + databaseName);
        }
        catch(SQLException sqlex)
        {
            System.out.println(sqlex);
        }
        catch(Exception ex)
        {
            System.out.println(ex);
        }
    }

    public void closeDatabase()
    {
        try
        {
            con.close();
        }
        catch(SQLException sqlex)
        {
            System.out.println(sqlex);
        }
        catch(Exception ex)
        {
            System.out.println(ex);
        }
    }
}
