/*
 * Runs SQL queries through the connection inherited from DatabaseInterface and maps result rows
 * into the inherited felder Fields object. Abfrage reads the first row of any query it is given.
 * Last scans the Album table for its final AlbumID, opening and closing the database around the
 * scan.
 */
package ovi.rrc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Requests extends DatabaseInterface
{
    Statement angabe;
    /**
     * Static, so one result set slot is shared by all Requests instances.
     */
    static ResultSet resultat;
    public String last = new String();
    
    public Requests(String databaseName)
    {
        super(databaseName);
    }
    
    /**
     * Unlike Last, this does not call openDatabase, so con must already be open. Errors are only
     * printed, and the Fields then returned may be empty or only partly filled.
     */
    public Fields Abfrage(String query)
    {
        try
        {           
            felder = new Fields();
            angabe = con.createStatement();
            SQLRequest = query;
            resultat= angabe.executeQuery(SQLRequest);
            // Only the first row is used; with no rows, all strings stay "" and personalRating
            // stays -1.
            if (resultat.next())
            {
                felder.title       =resultat.getString("Title");
                felder.artist      =resultat.getString("ArtistSort");
                felder.recordNumber=resultat.getString("AlbumID");
                felder.playedOn    =resultat.getString("LastPlayed");
                felder.format      =resultat.getString("Format");
                // JDBC getInt yields 0 for a SQL NULL, so a record without a rating gives 0, not
                // -1.
                felder.personalRating=resultat.getInt("PersonalRatingID");
                felder.print();
            }
            resultat.close();
            angabe.close();
        }
        catch(SQLException sqlex)
        {
            System.out.println(sqlex);
        }
        catch(Exception ex)
        {
            System.out.println(ex);
        }
        return(felder);
    }

    public String Last()
    {
        try
        {
            felder = new Fields();
            openDatabase();
            angabe = con.createStatement();
            SQLRequest = "Select * FROM Album";
            resultat= angabe.executeQuery(SQLRequest);
            // Each row overwrites recordNumber, so after rows with AlbumID 1, 2, 3 in the order
            // the driver returns them it holds "3"; an empty table leaves "".
            while(resultat.next())
            {
                    felder.recordNumber=resultat.getString("AlbumID");                    
            }
            felder.print();
            resultat.close();
            angabe.close();
            closeDatabase();
        }
        catch(SQLException sqlex)
        {
            System.out.println(sqlex);
        }
        catch(Exception ex)
        {
            System.out.println(ex);
        }
        return(felder.recordNumber);
    }
}
