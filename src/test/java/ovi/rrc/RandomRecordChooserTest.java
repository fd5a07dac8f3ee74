/*
 * End-to-end tests that drive the Swing program by finding buttons and menu items by their text,
 * clicking them on the event thread, and reading the window's private text fields by reflection.
 * Each test builds an Access database in a temporary folder through UCanAccess, with Format and
 * Album tables. It then writes RecordChooser.xml in the working directory naming that database and
 * the choices, starts the program and polls until the ready frame appears. Searches pick at
 * random, so tests repeat them and compare sets of album IDs. Exit, window closing and the
 * donation link run in a child JVM started through main and child().
 */
package ovi.rrc;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.swing.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the real window under an X display; runs in target/test-work, where Status keeps RecordChooser.xml. */
class RandomRecordChooserTest {
    /**
     * Fresh per test, so each database file is created new; the settings file itself goes in the
     * process working directory, not here.
     */
    @TempDir Path dir;

    @AfterEach
    void closeWindows() throws Exception {
        // Disposed windows stop showing, so frame() and chooser(), which scan every window in the
        // JVM, cannot return one left over from an earlier test.
        SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    @Test
    void startAsksForDatabaseWhenNoneIsSetAndOpensIt() throws Exception {
        File db = database("a.mdb", "1,'Blue','Mitchell, Joni',NULL,5,1");
        // Without a settings file the program has no database and must ask for one with a file
        // dialog.
        Files.deleteIfExists(Path.of("RecordChooser.xml"));
        // main runs on its own thread so this thread is free to find and answer the file dialog it
        // opens.
        new Thread(() -> RandomRecordChooser.main(new String[0])).start();
        JFileChooser chooser = chooser();
        // The filter must accept the .mdb file and folders (so the user can browse), but reject
        // other files such as a .txt.
        assertTrue(chooser.getFileFilter().accept(db));
        assertTrue(chooser.getFileFilter().accept(dir.toFile()));
        assertFalse(chooser.getFileFilter().accept(new File(dir.toFile(), "notes.txt")));
        SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(db); chooser.approveSelection(); });
        JFrame frame = frame();
        assertEquals("Record Chooser is ready - " + db, frame.getTitle());
        // The only album has ID 1, so any search must show it.
        assertEquals("1", search(frame, "Search", JButton.class));
    }

    @Test
    void searchPicksRandomMatchingAlbumAndShowsIt() throws Exception {
        // Columns are AlbumID, Title, ArtistSort, LastPlayed, FormatID, PersonalRatingID; album 4
        // was played 10 days ago, inside the 1 year limit, so only 1, 2 and 3 may be picked.
        File db = database("a.mdb", "1,'Blue','Mitchell, Joni',NULL,1,1", "2,'Time Out','Brubeck, Dave',Date() - 400,2,1",
                "3,'Tapestry','King, Carole',NULL,3,1", "4,'Rumours','Fleetwood Mac',Date() - 10,1,1");
        JFrame frame = start(db, "all", "1 year", "normal");
        Set<String> seen = new HashSet<>();
        // Each round tries both the button and the menu item, and the loop stops early once all
        // three IDs have shown up.
        for (int i = 0; i < 40 && seen.size() < 3; i++) {
            seen.add(search(frame, "Search", JButton.class));
            seen.add(search(frame, "Random Search", JMenuItem.class));
        }
        assertEquals(Set.of("1", "2", "3"), seen);
        while (!search(frame, "Search", JButton.class).equals("2"));
        assertEquals("Time Out", text(frame, "title"));
        assertEquals("Brubeck, Dave", text(frame, "artist"));
        // Date() - 400 in the insert becomes 400 days before today, shown as day.month.year.
        assertEquals(LocalDate.now().minusDays(400).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), text(frame, "lastPlayed"));
        // FormatID 2 is the LP row in the Format table.
        assertEquals("LP", text(frame, "format"));
        while (!search(frame, "Search", JButton.class).equals("1"));
        // Album 1 has a NULL LastPlayed, which shows as an empty field.
        assertEquals("", text(frame, "lastPlayed"));
    }

    @Test
    void formatChoiceMatchesSortBy() throws Exception {
        // Each album has its own FormatID 1 to 5, so a format choice should match exactly one
        // album.
        File db = database("a.mdb", "1,'A','A',NULL,1,1", "2,'B','B',NULL,2,1", "3,'C','C',NULL,3,1", "4,'D','D',NULL,4,1", "5,'E','E',NULL,5,1");
        JFrame frame = start(db, "all", "1 year", "normal");
        // "File" must pick album 5, whose Format is FLAC but whose SortBy is File/FLAC, so the
        // choice is matched against the SortBy text.
        String[] formats = {"CD", "LP", "SACD", "XRCD", "File"};
        for (int i = 0; i < formats.length; i++) {
            click(frame, formats[i], JRadioButton.class);
            assertEquals(Set.of("" + (i + 1)), picks(frame));
        }
    }

    @Test
    void notPlayedForAndRatedModeLimitTheMatches() throws Exception {
        // Album 1 was played 100 days ago with rating 1, album 2 200 days ago with rating 3, album
        // 3 10 days ago with rating 1.
        File db = database("a.mdb", "1,'A','A',Date() - 100,1,1", "2,'B','B',Date() - 200,1,3", "3,'C','C',Date() - 10,1,1");
        JFrame frame = start(db, "all", "3 months", "normal");
        // 3 months leaves out album 3, played 10 days ago.
        assertEquals(Set.of("1", "2"), picks(frame));
        click(frame, "rated", JRadioButton.class);
        // In rated mode, album 2 (rating 3) drops out while album 1 (rating 1) stays.
        assertEquals(Set.of("1"), picks(frame));
        click(frame, "normal", JRadioButton.class);
        click(frame, "6 months", JRadioButton.class);
        // 6 months keeps only the album played 200 days ago.
        assertEquals(Set.of("2"), picks(frame));
        click(frame, "0 (all)", JRadioButton.class);
        assertEquals(Set.of("1", "2", "3"), picks(frame));
        click(frame, "3 years", JRadioButton.class);
        // Nothing was unplayed for 3 years, so the ID and the detail fields are all cleared.
        assertEquals("", search(frame, "Search", JButton.class));
        assertEquals("", text(frame, "artist") + text(frame, "lastPlayed") + text(frame, "format"));
    }

    @Test
    void choicesAreRememberedAndRestored() throws Exception {
        File db = database("a.mdb", "1,'A','A',NULL,1,1");
        JFrame frame = start(db, "all", "1 year", "normal");
        click(frame, "9 months", JRadioButton.class);
        click(frame, "rated", JRadioButton.class);
        // Picking a format in the menu must select the matching radio button; the next steps check
        // the other direction.
        click(frame, "SACD", JRadioButtonMenuItem.class);
        assertTrue(find(frame, "SACD", JRadioButton.class).isSelected());
        click(frame, "XRCD", JRadioButton.class);
        assertTrue(find(frame, "XRCD", JRadioButtonMenuItem.class).isSelected());
        // Closing the window writes the settings, and the written XML must hold the last choices.
        String saved = save(frame);
        assertTrue(saved.contains("<format>XRCD</format>") && saved.contains("<meantime>9 months</meantime>")
                && saved.contains("<meantimeMode>rated</meantimeMode>"), saved);
        // A second start reads that file back, and every restored control must be selected.
        RandomRecordChooser.main(new String[0]);
        frame = frame();
        assertTrue(find(frame, "9 months", JRadioButton.class).isSelected());
        assertTrue(find(frame, "rated", JRadioButton.class).isSelected());
        assertTrue(find(frame, "XRCD", JRadioButton.class).isSelected());
        assertTrue(find(frame, "XRCD", JRadioButtonMenuItem.class).isSelected());
    }

    @Test
    void openChangesDatabaseAndCancelKeepsIt() throws Exception {
        File a = database("a.mdb", "1,'A','A',NULL,1,1"), b = database("b.mdb", "7,'B','B',NULL,1,1");
        JFrame frame = start(a, "all", "1 year", "normal");
        // invokeLater, so this thread is not held by the click while the file dialog it opens is
        // still up.
        SwingUtilities.invokeLater(() -> find(frame, "Open / Change Database", JMenuItem.class).doClick());
        JFileChooser chooser = chooser();
        SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(b); chooser.approveSelection(); });
        assertEquals("7", search(frame, "Search", JButton.class));
        SwingUtilities.invokeLater(() -> find(frame, "Open / Change Database", JMenuItem.class).doClick());
        JFileChooser again = chooser();
        // Cancelling must leave the database chosen before, b, in use.
        SwingUtilities.invokeAndWait(again::cancelSelection);
        assertEquals("7", search(frame, "Search", JButton.class));
        assertTrue(save(frame).contains("<database>" + b + "</database>"));
    }

    @Test
    void exitAndClosingWriteChangedSettings() throws Exception {
        File db = database("a.mdb", "1,'A','A',NULL,1,1");
        for (String action : new String[] {"Exit", "close"}) {
            // Each action gets its own working directory, so each child writes its own
            // RecordChooser.xml.
            Path work = Files.createDirectories(dir.resolve(action));
            settings(work, db, "all", "1 year", "normal");
            // The settings start at 1 year and the child switches to 3 months, so finding 3 months
            // afterwards proves the file was rewritten on the way out.
            Process child = child(work, action);
            assertTrue(child.waitFor(120, TimeUnit.SECONDS), action);
            assertEquals(0, child.exitValue());
            assertTrue(Files.readString(work.resolve("RecordChooser.xml")).contains("<meantime>3 months</meantime>"), action);
        }
    }

    @Test
    void paypalOpensDonationPageInDefaultBrowser() throws Exception {
        File db = database("a.mdb", "1,'A','A',NULL,1,1");
        // Builds freedesktop data and config folders that make a stub script the default http
        // handler; the child is pointed at them through XDG_DATA_HOME and XDG_CONFIG_HOME.
        Path apps = Files.createDirectories(dir.resolve("data/applications")), config = Files.createDirectories(dir.resolve("config"));
        Files.writeString(apps.resolve("rrc-browser.desktop"), "[Desktop Entry]\nType=Application\nName=Browser\nExec="
                + Path.of(System.getProperty("basedir"), "stubs", "browser.sh") + " %u\nMimeType=x-scheme-handler/http;\n");
        Files.writeString(config.resolve("mimeapps.list"), "[Default Applications]\nx-scheme-handler/http=rrc-browser.desktop\n");
        settings(dir, db, "all", "1 year", "normal");
        Path log = dir.resolve("browser.log");
        // The menu item text is matched exactly as the program spells it; RRC_BROWSER_LOG names
        // the file the test waits for.
        Process child = child(dir, "Paypal Donatation", "XDG_DATA_HOME", dir.resolve("data").toString(),
                "XDG_CONFIG_HOME", config.toString(), "RRC_BROWSER_LOG", log.toString());
        // Polls up to 60 seconds for the log, then waits half a second more so the write can
        // finish before the child, which keeps running, is killed.
        for (int i = 0; i < 600 && !Files.exists(log); i++) Thread.sleep(100);
        Thread.sleep(500);
        child.destroyForcibly();
        assertEquals("http://www.record-chooser.example/rrc/index.html#PayPal\n", Files.readString(log));
    }

    @Test
    void aboutShowsTheAboutWindow() throws Exception {
        JFrame frame = start(database("a.mdb", "1,'A','A',NULL,1,1"), "all", "1 year", "normal");
        click(frame, "About", JMenuItem.class);
        // The About window is expected as the first window owned by the main frame.
        Window about = frame.getOwnedWindows()[0];
        assertTrue(about instanceof AboutWindow && about.isShowing());
        assertNotNull(find((Container) about, "Random Record Chooser", JLabel.class));
    }

    @Test
    void lastReturnsAlbumNumberOfLastRow() throws Exception {
        // Rows go in as 3, 8, 5, and Last gives 5, the last row rather than the highest ID.
        File db = database("a.mdb", "3,'A','A',NULL,1,1", "8,'B','B',NULL,1,1", "5,'C','C',NULL,1,1");
        Requests requests = new Requests(db.toString());
        assertEquals("5", requests.Last());
        // Empties the table over a separate connection; Last must then give an empty string.
        try (Connection con = DriverManager.getConnection("jdbc:ucanaccess://" + db)) { con.createStatement().execute("DELETE FROM Album"); }
        assertEquals("", requests.Last());
    }

    /** In a child JVM: starts the program, changes a choice, then clicks the menu item named, or closes the window. */
    public static void main(String[] args) throws Exception {
        RandomRecordChooser.main(new String[0]);
        JFrame frame = frame();
        click(frame, "3 months", JRadioButton.class);
        // "close" sends the same WINDOW_CLOSING event as the window's close box; any other
        // argument is the text of a menu item to click.
        if (args[0].equals("close")) SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        else click(frame, args[0], JMenuItem.class);
    }

    static Process child(Path work, String action, String... env) throws Exception {
        // Same java binary and class path as this JVM, running this class's main with the action;
        // the working directory is where the child finds and writes RecordChooser.xml, and
        // inheritIO shows its output here.
        ProcessBuilder pb = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), RandomRecordChooserTest.class.getName(), action).directory(work.toFile()).inheritIO();
        // Extra arguments are name/value pairs added to the child's environment.
        for (int i = 0; i < env.length; i += 2) pb.environment().put(env[i], env[i + 1]);
        return pb.start();
    }

    File database(String name, String... albums) throws Exception {
        File file = dir.resolve(name).toFile();
        // newdatabaseversion=V2000 makes UCanAccess create a new Access 2000 file at that path.
        try (Connection con = DriverManager.getConnection("jdbc:ucanaccess://" + file + ";newdatabaseversion=V2000");
                Statement st = con.createStatement()) {
            st.execute("CREATE TABLE Format (FormatID LONG, Format TEXT(50), SortBy TEXT(50))");
            st.execute("CREATE TABLE Album (AlbumID LONG, Title TEXT(255), ArtistSort TEXT(255), LastPlayed DATETIME, FormatID LONG, PersonalRatingID LONG)");
            // Format 5 has Format FLAC but SortBy File/FLAC, which formatChoiceMatchesSortBy
            // relies on.
            for (String format : new String[] {"1,'CD','CD'", "2,'LP','LP'", "3,'SACD','SACD'", "4,'XRCD','XRCD'", "5,'FLAC','File/FLAC'"})
                st.execute("INSERT INTO Format VALUES (" + format + ")");
            // Album strings are spliced straight into the SQL, so they can use NULL and Access
            // expressions such as Date() - 400.
            for (String album : albums) st.execute("INSERT INTO Album VALUES (" + album + ")");
        }
        return file;
    }

    static void settings(Path work, File db, String format, String meantime, String mode) throws Exception {
        // Writes the four elements the program reads: database, format, meantime and meantimeMode.
        Files.writeString(work.resolve("RecordChooser.xml"), "<Status>\n<database>" + db + "</database>\n<format>" + format
                + "</format>\n<meantime>" + meantime + "</meantime>\n<meantimeMode>" + mode + "</meantimeMode>\n</Status>");
    }

    static JFrame start(File db, String format, String meantime, String mode) throws Exception {
        // Path.of("") is the working directory, where the program looks for its settings.
        settings(Path.of(""), db, format, meantime, mode);
        RandomRecordChooser.main(new String[0]);
        return frame();
    }

    static JFrame frame() throws Exception {
        // Scans every 100 ms for up to 1200 tries, about two minutes; the sleep sits in the loop
        // update, so it runs after each failed scan. Only a showing frame whose title contains
        // "ready" counts.
        for (int i = 0; i < 1200; i++, Thread.sleep(100))
            for (Frame f : Frame.getFrames())
                if (f instanceof RandomRecordChooser && f.isShowing() && f.getTitle().contains("ready")) return (JFrame) f;
        throw new AssertionError("main window did not open");
    }

    static JFileChooser chooser() throws Exception {
        // Same polling; a file dialog is recognised as a showing JDialog whose first content
        // component is a JFileChooser.
        for (int i = 0; i < 1200; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser)
                    return (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
        throw new AssertionError("no file dialog");
    }

    /** Closes the window the way the user does, without leaving the JVM, and returns the settings written. */
    static String save(JFrame frame) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The frame is disposed on close instead of following the close operation the program
            // set, while the closing event still reaches the program's own handling.
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        });
        return Files.readString(Path.of("RecordChooser.xml"));
    }

    static <T extends JComponent> T find(Container c, String text, Class<T> type) {
        // Menu items sit in a JMenu's popup rather than among its components, so getMenuComponents
        // is used to reach them; the search is depth-first and returns the first match.
        for (Component k : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents()) {
            // type must be a JLabel or an AbstractButton, since the text is read through one of
            // those two casts.
            if (type.isInstance(k) && text.equals(k instanceof JLabel ? ((JLabel) k).getText() : ((AbstractButton) k).getText()))
                return type.cast(k);
            T found = k instanceof Container ? find((Container) k, text, type) : null;
            if (found != null) return found;
        }
        return null;
    }

    static void click(JFrame frame, String text, Class<? extends AbstractButton> type) throws Exception {
        // Runs on the event thread and waits; if no component matches, find returns null and the
        // click fails with an exception.
        SwingUtilities.invokeAndWait(() -> find(frame, text, type).doClick());
    }

    static String search(JFrame frame, String text, Class<? extends AbstractButton> type) throws Exception {
        click(frame, text, type);
        // The albumID field is read after the click has finished, so it shows that search's
        // result.
        return text(frame, "albumID");
    }

    /** Album IDs of repeated searches; an empty title means nothing matched. */
    static Set<String> picks(JFrame frame) throws Exception {
        Set<String> ids = new HashSet<>();
        // Twenty searches; an ID that matches is expected to come up at least once.
        for (int i = 0; i < 20; i++) {
            String id = search(frame, "Search", JButton.class);
            if (!text(frame, "title").isEmpty()) ids.add(id);
        }
        return ids;
    }

    static String text(JFrame frame, String field) throws Exception {
        // Reads the program's private field by reflection; the field must hold a JTextField.
        java.lang.reflect.Field f = RandomRecordChooser.class.getDeclaredField(field);
        f.setAccessible(true);
        return ((JTextField) f.get(frame)).getText();
    }
}
