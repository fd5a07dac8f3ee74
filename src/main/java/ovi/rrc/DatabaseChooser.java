/*
 * Keeps the path of the CATraxx database file. It reads the path from the stored status value
 * "database", and when that value is empty it asks the user with a file dialog. A chosen path is
 * written back into the Status object, so later readers of that variable see it.
 */
package ovi.rrc;

import java.awt.Font;
import java.io.File;
import java.io.FilenameFilter;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class DatabaseChooser {
    private JFileChooser fileChooser=new JFileChooser();
    private Filter filter=new Filter();
    private String location;
    private Status status;
    private Font font;
    public DatabaseChooser(Status status) {
        this.status=status;
        ReadDatabaseLocation();
    }

    private void ReadDatabaseLocation() {
        location=status.getVariable("database");
        // Status returns "" both for an empty tag and for an absent one, so either case opens the
        // dialog.
        if(location.equals("")) {
            ChooseDatabase();
        }
    }

    public void ChooseDatabase()             {
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setDialogTitle("Choose CATraxx Database");
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        fileChooser.setFileFilter(new FileFilter() {
            public boolean accept(File file) {
		// Directories pass so the user can browse into them; the suffix check here is
		// case-sensitive, unlike Filter.
		return (file.isDirectory()||file.getName().endsWith(".mdb"));
            }
            public String getDescription() {
                return "*.mdb";
            }
        });
		// Abbruch: bisherige Auswahl bleibt erhalten
		if(fileChooser.showOpenDialog(null)!=JFileChooser.APPROVE_OPTION) return;
        location=fileChooser.getSelectedFile().getAbsolutePath();
        // This only changes the in-memory status text; it reaches disk when writeStatus is called.
        status.putVariable("database",location);
    }
    /**
     * Filtern der Auswahl auf mdb-Dateien
     */
    class Filter implements FilenameFilter {
        public Filter() {
        }
        public boolean accept(File dir, String name) {
            // Lower-casing first lets names such as A.MDB match as well.
            return name.toLowerCase().endsWith(".mdb");
        }
    }
    public String getLocation() {return location;}
}
