/*
 * Builds the main window of a desktop tool that picks one random album from a record database,
 * filtered by how long ago it was last played and by its medium. The constructor sets the icon,
 * builds the widgets, restores the saved choices from the Status store, centres the window, and
 * then opens the database through DatabaseChooser and Requests. Every radio button or menu item
 * writes its choice back into Status under "meantime", "meantimeMode" or "format". A search reads
 * the selected buttons, builds a single SQL query, runs it through Requests and copies the
 * returned Fields into the read-only text fields. Status is saved on exit only when it reports a
 * change.
 */
package ovi.rrc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.net.URL;

/**
 * Main class of the Application.
 *
 */
public class RandomRecordChooser extends javax.swing.JFrame {

    /**
     * Must hold the icon location before initComponents runs, because that method passes it to
     * setIconImage; null here would give the frame no usable icon image.
     */
    private URL													frameIconUrl					= null;
    /**
     * Replaced with a fresh chooser each time a database is opened; its getLocation result decides
     * which database Requests connects to.
     */
    private DatabaseChooser							dbc;
    /**
     * Owns the open database connection; it is closed before being replaced or before the process
     * exits.
     */
    private Requests											request;
    /**
     * Shared settings store: the option handlers write into it, initOptions reads from it, and its
     * changed flag decides whether it is written back on exit or window close.
     */
    private Status												status 							= new Status();
    /**
     * Holds the most recent query result that setFields shows; it starts as an empty instance, so
     * a display before any search shows its default values.
     */
    private Fields												fields							= new Fields();
    /**
     * Rebuilt from scratch on every accepted search, so no clause from an earlier query carries
     * over.
     */
    private String												sqlRequest						= new String();
    /**
     * Time clause of the WHERE part, built in searchButtonActionPerformed from duration and the
     * mode buttons.
     */
    private String												zeit_klausel					= new String();
    /**
     * Medium clause of the WHERE part; it is empty when every format is allowed.
     */
    private String												format_klausel					= new String();
    /**
     * Minimum gap since the last play, in days, taken from the time buttons, for example 365 for
     * one year; it is 0 for the "all" option.
     */
    private int													duration;
    /**
     * The format strings below are the values stored under the "format" key; initOptions compares
     * against the same constants, so renaming one here orphans any value that was saved earlier.
     */
    private final String										frmAll							= "all";
    private final String										frmCD							= "CD";
    private final String										frmLP							= "LP";
    private final String										frmSACD							= "SACD";
    private final String										frmXRCD							= "XRCD";
    private final String										frmFile							= "File";
    /**
     * The period strings are the stored values for "meantime", not the button labels; for example,
     * the zero option is stored as "0 seconds (all)" while its button reads "0 (all)".
     */
    private final String										threeMonths						= "3 months";
    private final String										sixMonths						= "6 months";
    private final String										nineMonths						= "9 months";
    private final String										oneYear							= "1 year";
    private final String										twoYears						= "2 years";
    private final String										threeYears						= "3 years";
    private final String										zeroSeconds						= "0 seconds (all)";
    /**
     * Stored values for "meantimeMode"; initOptions treats any value other than ratedMode as
     * normal.
     */
    private final String										normalMode						= "normal";
    private final String										ratedMode						= "rated";
    private javax.swing.JLabel									IDlabel;
    private javax.swing.JMenuItem								aboutMenuItem;
    private javax.swing.JTextField								albumID;
    private javax.swing.JLabel									allIcon;
    private javax.swing.JRadioButtonMenuItem					allMenuItem;
    private javax.swing.JLabel									applicationTitle;
    private javax.swing.JTextField								artist;
    private javax.swing.JLabel									artistLabel;
    private javax.swing.JLabel									cdIcon;
    private javax.swing.JRadioButtonMenuItem					cdMenuItem;
    private javax.swing.JMenuItem								exit;
    private javax.swing.JLabel									fileIcon;
    private javax.swing.JRadioButtonMenuItem					fileMenuItem;
    private javax.swing.JTextField								format;
    private javax.swing.JRadioButton							formatAll;
    private javax.swing.JLabel									formatAusgabeLabel;
    /**
     * Groups the format menu items apart from formatGroup, which holds the matching panel buttons;
     * the format handlers select both so the two stay in step.
     */
    private javax.swing.ButtonGroup								formatButtonGroup;
    private javax.swing.JRadioButton							formatCD;
    private javax.swing.JRadioButton							formatFile;
    private javax.swing.ButtonGroup								formatGroup;
    private javax.swing.JRadioButton							formatLP;
    private javax.swing.JLabel									formatLabel;
    private javax.swing.JMenu									formatMenu;
    private javax.swing.JPanel									formatPanel;
    private javax.swing.JRadioButton							formatSACD;
    private javax.swing.JRadioButton							formatXRCD;
    private javax.swing.JLabel									notPlayedForLabel;
    private javax.swing.JTextField								lastPlayed;
    private javax.swing.JLabel									lastPlayedLabel;
    private javax.swing.JLabel									lpIcon;
    private javax.swing.JRadioButtonMenuItem					lpMenuItem;
    private javax.swing.JMenuBar								menuBar;
    private javax.swing.JMenu									menuFile;
    private javax.swing.JMenu									menuSearch;
    private javax.swing.ButtonGroup								modeGroup;
    private javax.swing.JLabel									modeLabel;
    private javax.swing.JRadioButton							nine;
    private javax.swing.JRadioButton							normal;
    private javax.swing.JRadioButton							oneY;
    private javax.swing.JMenuItem								open_database;
    private javax.swing.JMenu									helpMenu;
    private javax.swing.JMenuItem								paypalMenuItem;
    private javax.swing.JRadioButton							rated;
    private javax.swing.JLabel									sacdIcon;
    private javax.swing.JRadioButtonMenuItem					sacdMenuItem;
    private javax.swing.JButton									searchButton;
    private javax.swing.JMenuItem								searchMenuItem;
    private javax.swing.JRadioButton							six;
    private javax.swing.JRadioButton							three;
    private javax.swing.JRadioButton							threeY;
    private javax.swing.ButtonGroup								timeGroup;
    private javax.swing.JTextField								title;
    private javax.swing.JLabel									titleLabel;
    private javax.swing.JRadioButton							twoY;
    private javax.swing.JLabel									xrcdIcon;
    private javax.swing.JRadioButtonMenuItem					xrcdMenuItem;
    private javax.swing.JRadioButton							zero;

    /** 
     * Creates new form RandomRecordChooser 
     */
    public RandomRecordChooser() {
	// The icon is looked up next to this class and fetched before initComponents, which reads it.
	frameIconUrl = getClass().getResource("icon.png");
	// Widgets must exist before initOptions selects buttons from the saved settings, so this order
	// cannot be swapped.
	initComponents();
	initOptions();
	// The window is shown here, before the database chooser runs, so the frame is on screen while
	// the database is being located.
	centerScreen();

	/*
	 * The configuration of the application is done by open the DatabaseChooser
	 * now
	 */
	dbc = new DatabaseChooser(status);
	// The chooser is built with the shared Status, so the location it returns can come from the
	// saved settings; at startup ChooseDatabase is not called, unlike in OpenDatabase.
	request = new Requests(dbc.getLocation());

	// The connection is opened once at startup and stays open until the exit handler or a database
	// switch closes it.
	request.openDatabase();
	// The word "ready" in this title is what searchButtonActionPerformed checks before it queries;
	// without it, a search only redisplays the current fields.
	setTitle("Record Chooser is ready - " + dbc.getLocation());
    }

    public static void main(String[] args) {
	// All work happens in the constructor; the frame keeps the program alive after main returns.
	new RandomRecordChooser();
    }

    // positioniert das Fenster
    private void centerScreen() {
	// Integer division by 3 places the window a third of the way into the free space, up and to
	// the left of true centre: a 1920x1080 screen and a 600x400 window give (1320/3, 680/3) =
	// (440, 226).
	Dimension dim = getToolkit().getScreenSize();
	Rectangle bounds = getBounds();

	// With a window larger than the screen the differences go negative and the window starts
	// partly off screen.
	setLocation((dim.width - bounds.width) / 3, (dim.height - bounds.height) / 3);

	// Calls the superclass directly, since this is where the frame first becomes visible.
	super.setVisible(true);
	requestFocus();
    }

    //die Textfelder mit den ausgewählten Daten werden nun beschrieben
    private void setFields() {

	// Each field is filled from the current Fields and then select(0, 0) clears any selection and
	// moves the caret to the start, so the beginning of long text stays visible.
	title.setText(fields.title);
	title.select(0, 0);
	artist.setText(fields.artist);
	artist.select(0, 0);
	albumID.setText(fields.recordNumber);
	albumID.select(0, 0);
	// An empty or null last-played value leaves the field blank instead of reordering text.
	if (fields.playedOn != null && !fields.playedOn.isEmpty()) {
	    // Assumes the value starts with year-month-day in positions 0-3, 5-6 and 8-9 and rewrites
	    // it as day.month.year; for "YYYY-MM-DD..." the output is "DD.MM.YYYY". The text must be
	    // at least 10 characters long for these substrings.
	    lastPlayed.setText(new StringBuffer(fields.playedOn.substring(8, 10)).append(".")
		    .append(fields.playedOn.substring(5, 7)).append(".")
		    .append(fields.playedOn.substring(0, 4)).toString());
	} else {
	    lastPlayed.setText("");
	}

	lastPlayed.select(0, 0);
	format.setText(fields.format);
	format.select(0, 0);

    }

    //die Methode wird bei Klick auf "Open Database" aufgerufen
    private void OpenDatabase() {
	dbc = new DatabaseChooser(status);
	// Unlike the constructor, this path asks for a database explicitly before reading the
	// location.
	dbc.ChooseDatabase();
	request = new Requests(dbc.getLocation());
	// The new Requests replaces the old reference, so later searches and the exit handler work on
	// this connection.
	request.openDatabase();

    }

    //nimmt die früheren Einstellungen aus dem Status wieder auf und stellt sie dar; gibt es den Meantime-Wert nicht, so wird ein Jahr genommen
    private void initOptions() {

	// The stored value is compared against the period constants; any unknown value falls through
	// to one year.
	String time = status.getVariable("meantime");

	// Selecting a button inside timeGroup clears the others, so exactly one period ends up chosen,
	// which replaces the one-year preset from initComponents.
	if (time.equals(nineMonths)) {
	    nine.setSelected(true);
	} else if (time.equals(threeMonths)) {
	    three.setSelected(true);
	} else if (time.equals(sixMonths)) {
	    six.setSelected(true);
	} else if (time.equals(oneYear)) {
	    oneY.setSelected(true);
	} else if (time.equals(twoYears)) {
	    twoY.setSelected(true);
	} else if (time.equals(threeYears)) {
	    threeY.setSelected(true);
	} else if (time.equals(zeroSeconds)) {
	    zero.setSelected(true);
	} else {
	    // Fallback for a missing or unrecognized period.
	    oneY.setSelected(true);
	}

	// Any value other than "rated" selects normal, so a fresh settings store switches off the
	// rated preset that initComponents sets.
	String mode = status.getVariable("meantimeMode");
	if (mode.equals(ratedMode)) {
	    rated.setSelected(true);
	} else {
	    normal.setSelected(true);
	}

	// Each branch selects both the panel button and the matching menu item, because they sit in
	// two separate ButtonGroups.
	String medium = status.getVariable("format");
	if (medium.equals(frmAll)) {
	    formatAll.setSelected(true);
	    allMenuItem.setSelected(true);
	} else if (medium.equals(frmCD)) {
	    formatCD.setSelected(true);
	    cdMenuItem.setSelected(true);
	} else if (medium.equals(frmLP)) {
	    formatLP.setSelected(true);
	    lpMenuItem.setSelected(true);
	} else if (medium.equals(frmSACD)) {
	    formatSACD.setSelected(true);
	    sacdMenuItem.setSelected(true);
	} else if (medium.equals(frmXRCD)) {
	    formatXRCD.setSelected(true);
	    xrcdMenuItem.setSelected(true);
	} else {
	    // The fallback is File, not all: any unknown or missing stored format makes searches
	    // filter for files until another format is picked.
	    formatFile.setSelected(true);
	    fileMenuItem.setSelected(true);
	}
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
  private void initComponents()
  {

    // Four groups keep the radio choices exclusive: period, mode, panel format and menu format.
    timeGroup = new javax.swing.ButtonGroup();
    modeGroup = new javax.swing.ButtonGroup();
    formatGroup = new javax.swing.ButtonGroup();
    formatButtonGroup = new javax.swing.ButtonGroup();
    applicationTitle = new javax.swing.JLabel();
    artistLabel = new javax.swing.JLabel();
    artist = new javax.swing.JTextField();
    format = new javax.swing.JTextField();
    formatAusgabeLabel = new javax.swing.JLabel();
    titleLabel = new javax.swing.JLabel();
    albumID = new javax.swing.JTextField();
    IDlabel = new javax.swing.JLabel();
    lastPlayed = new javax.swing.JTextField();
    three = new javax.swing.JRadioButton();
    lastPlayedLabel = new javax.swing.JLabel();
    six = new javax.swing.JRadioButton();
    nine = new javax.swing.JRadioButton();
    oneY = new javax.swing.JRadioButton();
    twoY = new javax.swing.JRadioButton();
    threeY = new javax.swing.JRadioButton();
    zero = new javax.swing.JRadioButton();
    modeLabel = new javax.swing.JLabel();
    normal = new javax.swing.JRadioButton();
    rated = new javax.swing.JRadioButton();
    formatPanel = new javax.swing.JPanel();
    allIcon = new javax.swing.JLabel();
    formatLabel = new javax.swing.JLabel();
    formatAll = new javax.swing.JRadioButton();
    cdIcon = new javax.swing.JLabel();
    formatCD = new javax.swing.JRadioButton();
    lpIcon = new javax.swing.JLabel();
    formatLP = new javax.swing.JRadioButton();
    sacdIcon = new javax.swing.JLabel();
    formatSACD = new javax.swing.JRadioButton();
    xrcdIcon = new javax.swing.JLabel();
    formatXRCD = new javax.swing.JRadioButton();
    fileIcon = new javax.swing.JLabel();
    formatFile = new javax.swing.JRadioButton();
    title = new javax.swing.JTextField();
    searchButton = new javax.swing.JButton();
    notPlayedForLabel = new javax.swing.JLabel();
    menuBar = new javax.swing.JMenuBar();
    menuFile = new javax.swing.JMenu();
    open_database = new javax.swing.JMenuItem();
    exit = new javax.swing.JMenuItem();
    menuSearch = new javax.swing.JMenu();
    searchMenuItem = new javax.swing.JMenuItem();
    formatMenu = new javax.swing.JMenu();
    allMenuItem = new javax.swing.JRadioButtonMenuItem();
    cdMenuItem = new javax.swing.JRadioButtonMenuItem();
    lpMenuItem = new javax.swing.JRadioButtonMenuItem();
    sacdMenuItem = new javax.swing.JRadioButtonMenuItem();
    xrcdMenuItem = new javax.swing.JRadioButtonMenuItem();
    fileMenuItem = new javax.swing.JRadioButtonMenuItem();
    helpMenu = new javax.swing.JMenu();
    paypalMenuItem = new javax.swing.JMenuItem();
    aboutMenuItem = new javax.swing.JMenuItem();

    // Closing the window ends the process; formWindowClosing still runs first and saves the
    // settings if they changed.
    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    setTitle("Random Record Chooser");
    setFont(new java.awt.Font("Segoe UI", 0, 12));
    setForeground(Color.white);
    // frameIconUrl was set in the constructor before this method ran.
    setIconImage(Toolkit.getDefaultToolkit().getImage(frameIconUrl));
    setResizable(false);
    // The listener only saves Status; it does not close the database connection the way the exit
    // menu item does.
    addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(java.awt.event.WindowEvent evt)
      {
        formWindowClosing(evt);
      }
    });

    applicationTitle.setFont(new java.awt.Font("Corbel", 1, 24));
    applicationTitle.setText("Random Record Chooser");

    artistLabel.setFont(new java.awt.Font("Corbel", 0, 14));
    artistLabel.setText("Artist:");

    // The result fields share one look and are read-only, so they serve purely as display for
    // setFields.
    artist.setBackground(new java.awt.Color(184, 207, 229));
    artist.setEditable(false);
    artist.setFont(new java.awt.Font("Corbel", 1, 18));
    artist.setBorder(null);

    format.setBackground(new java.awt.Color(184, 207, 229));
    format.setEditable(false);
    format.setFont(new java.awt.Font("Corbel", 1, 18));
    format.setBorder(null);

    formatAusgabeLabel.setFont(new java.awt.Font("Corbel", 0, 14));
    formatAusgabeLabel.setText("Format:");

    titleLabel.setFont(new java.awt.Font("Corbel", 0, 14));
    titleLabel.setText("Title:");

    albumID.setBackground(new java.awt.Color(184, 207, 229));
    albumID.setEditable(false);
    albumID.setFont(new java.awt.Font("Corbel", 1, 18));
    albumID.setBorder(null);

    IDlabel.setFont(new java.awt.Font("Corbel", 0, 14));
    IDlabel.setText("Album ID:");

    lastPlayed.setBackground(new java.awt.Color(184, 207, 229));
    lastPlayed.setEditable(false);
    lastPlayed.setFont(new java.awt.Font("Corbel", 1, 18));
    lastPlayed.setBorder(null);

    // Each period button shares timeGroup and stores its value through its own handler; the
    // handler does not run the search.
    timeGroup.add(three);
    three.setFont(new java.awt.Font("Corbel", 0, 14));
    three.setText("3 months");
    three.setFocusPainted(false);
    three.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        threeActionPerformed(evt);
      }
    });

    lastPlayedLabel.setFont(new java.awt.Font("Corbel", 0, 14));
    lastPlayedLabel.setText("Last played:");

    timeGroup.add(six);
    six.setFont(new java.awt.Font("Corbel", 0, 14));
    six.setText("6 months");
    six.setFocusPainted(false);
    six.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        sixActionPerformed(evt);
      }
    });

    timeGroup.add(nine);
    nine.setFont(new java.awt.Font("Corbel", 0, 14));
    nine.setText("9 months");
    nine.setFocusPainted(false);
    nine.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        nineActionPerformed(evt);
      }
    });

    timeGroup.add(oneY);
    oneY.setFont(new java.awt.Font("Corbel", 0, 14));
    // This preset and the rated and formatAll presets below are overridden by initOptions right
    // after construction.
    oneY.setSelected(true);
    oneY.setText("1 year");
    oneY.setFocusPainted(false);
    oneY.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        oneYActionPerformed(evt);
      }
    });

    timeGroup.add(twoY);
    twoY.setFont(new java.awt.Font("Corbel", 0, 14));
    twoY.setText("2 years");
    twoY.setFocusPainted(false);
    twoY.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        twoYActionPerformed(evt);
      }
    });

    timeGroup.add(threeY);
    threeY.setFont(new java.awt.Font("Corbel", 0, 14));
    threeY.setText("3 years");
    threeY.setFocusPainted(false);
    threeY.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        threeYActionPerformed(evt);
      }
    });

    timeGroup.add(zero);
    zero.setFont(new java.awt.Font("Corbel", 0, 14));
    // The label differs from the stored value zeroSeconds; only the stored value is compared in
    // initOptions.
    zero.setText("0 (all)");
    zero.setFocusPainted(false);
    zero.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        zeroActionPerformed(evt);
      }
    });

    modeLabel.setFont(new java.awt.Font("Corbel", 0, 14));
    modeLabel.setText("Mode:");

    modeGroup.add(normal);
    normal.setFont(new java.awt.Font("Corbel", 0, 14));
    normal.setText("normal");
    normal.setFocusPainted(false);
    normal.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        normalActionPerformed(evt);
      }
    });

    modeGroup.add(rated);
    rated.setFont(new java.awt.Font("Corbel", 0, 14));
    // Preset only; initOptions picks normal unless the saved mode equals "rated".
    rated.setSelected(true);
    rated.setText("rated");
    rated.setFocusPainted(false);
    rated.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        ratedActionPerformed(evt);
      }
    });

    allIcon.setFont(new java.awt.Font("Segoe UI", 0, 12));
    allIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/all.png"))); // NOI18N

    formatLabel.setFont(new java.awt.Font("Corbel", 0, 14));
    formatLabel.setText("Format:");

    formatGroup.add(formatAll);
    formatAll.setFont(new java.awt.Font("Corbel", 0, 14));
    // The panel buttons all call their own format handler, which also updates the menu copy.
    formatAll.setSelected(true);
    formatAll.setText("all");
    formatAll.setBorder(null);
    formatAll.setFocusPainted(false);
    formatAll.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        formatAllActionPerformed(evt);
      }
    });

    cdIcon.setFont(new java.awt.Font("Segoe UI", 0, 12));
    cdIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/cd.png"))); // NOI18N

    formatGroup.add(formatCD);
    formatCD.setFont(new java.awt.Font("Corbel", 0, 14));
    formatCD.setText("CD");
    formatCD.setBorder(null);
    formatCD.setFocusPainted(false);
    formatCD.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        formatCDActionPerformed(evt);
      }
    });

    lpIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/lp.png"))); // NOI18N

    formatGroup.add(formatLP);
    formatLP.setFont(new java.awt.Font("Corbel", 0, 14));
    formatLP.setText("LP");
    formatLP.setBorder(null);
    formatLP.setFocusPainted(false);
    formatLP.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        formatLPActionPerformed(evt);
      }
    });

    sacdIcon.setFont(new java.awt.Font("Segoe UI", 0, 12));
    sacdIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/sacd.png"))); // NOI18N

    formatGroup.add(formatSACD);
    formatSACD.setFont(new java.awt.Font("Corbel", 0, 14));
    formatSACD.setText("SACD");
    formatSACD.setBorder(null);
    formatSACD.setFocusPainted(false);
    formatSACD.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        formatSACDActionPerformed(evt);
      }
    });

    xrcdIcon.setFont(new java.awt.Font("Segoe UI", 0, 12));
    xrcdIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/xrcd.png"))); // NOI18N

    formatGroup.add(formatXRCD);
    formatXRCD.setFont(new java.awt.Font("Corbel", 0, 14));
    formatXRCD.setText("XRCD");
    formatXRCD.setBorder(null);
    formatXRCD.setFocusPainted(false);
    formatXRCD.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        formatXRCDActionPerformed(evt);
      }
    });

    fileIcon.setFont(new java.awt.Font("Segoe UI", 0, 12));
    fileIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/file.png"))); // NOI18N

    formatGroup.add(formatFile);
    formatFile.setFont(new java.awt.Font("Corbel", 0, 14));
    formatFile.setText("File");
    formatFile.setBorder(null);
    formatFile.setFocusPainted(false);
    formatFile.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        formatFileActionPerformed(evt);
      }
    });

    // The format panel has two columns, icons then buttons, and the vertical group pairs each icon
    // with its button row.
    javax.swing.GroupLayout formatPanelLayout = new javax.swing.GroupLayout(formatPanel);
    formatPanel.setLayout(formatPanelLayout);
    formatPanelLayout.setHorizontalGroup(
      formatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(formatPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(formatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(allIcon)
          .addComponent(cdIcon)
          .addComponent(lpIcon, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
          .addComponent(sacdIcon, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
          .addComponent(xrcdIcon)
          .addComponent(fileIcon))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(formatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(formatAll, javax.swing.GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)
          .addComponent(formatCD, javax.swing.GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)
          .addComponent(formatLP, javax.swing.GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)
          .addComponent(formatSACD, javax.swing.GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)
          .addComponent(formatXRCD)
          .addComponent(formatFile))
        .addGap(56, 56, 56))
      .addGroup(formatPanelLayout.createSequentialGroup()
        .addGap(10, 10, 10)
        .addComponent(formatLabel)
        .addGap(91, 91, 91))
    );
    // SACD and XRCD share one parallel block with two sequential columns, so their icons and
    // buttons line up as a pair.
    formatPanelLayout.setVerticalGroup(
      formatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(formatPanelLayout.createSequentialGroup()
        .addComponent(formatLabel)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(formatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
          .addComponent(allIcon, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(formatAll, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addGap(6, 6, 6)
        .addGroup(formatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(cdIcon, javax.swing.GroupLayout.PREFERRED_SIZE, 17, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(formatCD))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(formatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(lpIcon)
          .addComponent(formatLP))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(formatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
          .addGroup(formatPanelLayout.createSequentialGroup()
            .addComponent(sacdIcon)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(xrcdIcon, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addGroup(formatPanelLayout.createSequentialGroup()
            .addComponent(formatSACD)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(formatXRCD)))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(formatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(fileIcon, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(formatFile))
        .addContainerGap(29, Short.MAX_VALUE))
    );

    title.setBackground(new java.awt.Color(184, 207, 229));
    title.setEditable(false);
    title.setFont(new java.awt.Font("Corbel", 1, 18));
    title.setBorder(null);

    // Search runs through searchButtonActionPerformed; the menu item and its Ctrl+S shortcut call
    // the same method.
    searchButton.setFont(new java.awt.Font("Corbel", 1, 24));
    searchButton.setText("Search");
    searchButton.setSelected(true);
    searchButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        searchButtonActionPerformed(evt);
      }
    });

    notPlayedForLabel.setFont(new java.awt.Font("Corbel", 0, 14));
    notPlayedForLabel.setText("not played for:");

    menuFile.setMnemonic('F');
    menuFile.setText("File");
    menuFile.setFont(getFont());

    // Ctrl+O leads to openMenuItemActionPerformed, which closes the current database before
    // choosing a new one.
    open_database.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.CTRL_MASK));
    open_database.setFont(getFont());
    open_database.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/open.png"))); // NOI18N
    open_database.setText("Open / Change Database");
    open_database.setToolTipText("Exit Aplication");
    open_database.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        openMenuItemActionPerformed(evt);
      }
    });
    menuFile.add(open_database);

    // Alt+F4 on this item runs exitActionPerformed, which saves changed settings and closes the
    // database before exiting.
    exit.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, java.awt.event.InputEvent.ALT_MASK));
    exit.setFont(getFont());
    exit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/exit.png"))); // NOI18N
    exit.setText("Exit");
    exit.setToolTipText("Exit Aplication");
    exit.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        exitActionPerformed(evt);
      }
    });
    menuFile.add(exit);

    menuBar.add(menuFile);

    menuSearch.setMnemonic('S');
    menuSearch.setText("Search");
    menuSearch.setFont(getFont());

    searchMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK));
    searchMenuItem.setFont(getFont());
    searchMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/search.png"))); // NOI18N
    searchMenuItem.setMnemonic('S');
    searchMenuItem.setText("Random Search");
    searchMenuItem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        searchMenuItemActionPerformed(evt);
      }
    });
    menuSearch.add(searchMenuItem);

    menuBar.add(menuSearch);

    formatMenu.setMnemonic('T');
    formatMenu.setText("Format");
    formatMenu.setFont(getFont());

    // Menu format items form their own group; each handler forwards to the matching panel handler
    // so both groups and Status stay in step.
    formatButtonGroup.add(allMenuItem);
    allMenuItem.setFont(getFont());
    allMenuItem.setMnemonic('A');
    // Matches the formatAll preset; initOptions later selects the stored format in both places.
    allMenuItem.setSelected(true);
    allMenuItem.setText("all");
    allMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/all.png"))); // NOI18N
    allMenuItem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        allMenuItemActionPerformed(evt);
      }
    });
    formatMenu.add(allMenuItem);

    formatButtonGroup.add(cdMenuItem);
    cdMenuItem.setFont(getFont());
    cdMenuItem.setText("CD");
    cdMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/cd.png"))); // NOI18N
    cdMenuItem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        cdMenuItemActionPerformed(evt);
      }
    });
    formatMenu.add(cdMenuItem);

    formatButtonGroup.add(lpMenuItem);
    lpMenuItem.setFont(getFont());
    lpMenuItem.setText("LP");
    lpMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/lp.png"))); // NOI18N
    lpMenuItem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        lpMenuItemActionPerformed(evt);
      }
    });
    formatMenu.add(lpMenuItem);

    formatButtonGroup.add(sacdMenuItem);
    sacdMenuItem.setFont(getFont());
    sacdMenuItem.setText("SACD");
    sacdMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/sacd.png"))); // NOI18N
    sacdMenuItem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        sacdMenuItemActionPerformed(evt);
      }
    });
    formatMenu.add(sacdMenuItem);

    formatButtonGroup.add(xrcdMenuItem);
    xrcdMenuItem.setFont(getFont());
    xrcdMenuItem.setText("XRCD");
    xrcdMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/xrcd.png"))); // NOI18N
    xrcdMenuItem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        xrcdMenuItemActionPerformed(evt);
      }
    });
    formatMenu.add(xrcdMenuItem);

    formatButtonGroup.add(fileMenuItem);
    fileMenuItem.setFont(getFont());
    fileMenuItem.setText("File");
    fileMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/file.png"))); // NOI18N
    fileMenuItem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        fileMenuItemActionPerformed(evt);
      }
    });
    formatMenu.add(fileMenuItem);

    menuBar.add(formatMenu);

    helpMenu.setMnemonic('H');
    helpMenu.setText("Help");
    helpMenu.setFont(getFont());

    paypalMenuItem.setFont(getFont());
    paypalMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/paypal.png"))); // NOI18N
    paypalMenuItem.setText("Paypal Donatation");
    paypalMenuItem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        paypalMenuItemActionPerformed(evt);
      }
    });
    helpMenu.add(paypalMenuItem);

    aboutMenuItem.setFont(getFont());
    aboutMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ovi/rrc/bowTie.png"))); // NOI18N
    aboutMenuItem.setText("About");
    aboutMenuItem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        aboutMenuItemActionPerformed(evt);
      }
    });
    helpMenu.add(aboutMenuItem);

    menuBar.add(helpMenu);

    setJMenuBar(menuBar);

    // Main layout: the title on top, result fields on the left, ID and format output with the
    // format panel on the right, and the period and mode buttons with the search button below.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                  .addComponent(oneY, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(zero, javax.swing.GroupLayout.Alignment.LEADING)
                  .addComponent(three, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                  .addComponent(twoY, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(six, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                  .addComponent(threeY, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(nine))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED))
              .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                      .addComponent(artistLabel, javax.swing.GroupLayout.Alignment.LEADING)
                      .addComponent(titleLabel, javax.swing.GroupLayout.Alignment.LEADING)
                      .addComponent(artist, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 323, Short.MAX_VALUE)
                      .addComponent(lastPlayedLabel, javax.swing.GroupLayout.Alignment.LEADING)
                      .addComponent(title, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 323, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED))
                  .addComponent(lastPlayed, javax.swing.GroupLayout.PREFERRED_SIZE, 227, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                  .addComponent(notPlayedForLabel)
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED))))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                  .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                      .addComponent(modeLabel)
                      .addComponent(rated))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 106, Short.MAX_VALUE))
                  .addGroup(layout.createSequentialGroup()
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                      .addComponent(IDlabel)
                      .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(formatAusgabeLabel)
                        .addComponent(format, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(albumID, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGap(18, 18, 18)
                  ))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addComponent(searchButton, javax.swing.GroupLayout.PREFERRED_SIZE, 129, javax.swing.GroupLayout.PREFERRED_SIZE)
                  .addComponent(formatPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
              .addComponent(normal, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)))
          .addComponent(applicationTitle))
        .addContainerGap())
    );
    // Vertically, the period buttons form three baseline rows (three, six, nine with normal; one,
    // two, three years with rated; then zero), next to the search button.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(applicationTitle)
        .addGap(12, 12, 12)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addComponent(IDlabel)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(albumID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(6, 6, 6)
            .addComponent(formatAusgabeLabel)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(format, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
              .addGroup(layout.createSequentialGroup()
                .addComponent(titleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(title, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(artistLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(artist, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(lastPlayedLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lastPlayed, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                  .addComponent(notPlayedForLabel)
                  .addComponent(modeLabel)))
              .addComponent(formatPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGap(7, 7, 7)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
              .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                  .addComponent(six)
                  .addComponent(nine)
                  .addComponent(three)
                  .addComponent(normal))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                  .addComponent(oneY)
                  .addComponent(twoY)
                  .addComponent(threeY)
                  .addComponent(rated))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(zero))
              .addComponent(searchButton, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE))))
        .addGap(41, 41, 41))
    );

    // Sizes the frame to its preferred layout before centerScreen reads the bounds, so the
    // centring arithmetic uses the packed size.
    pack();
  }// </editor-fold>                        

    /**
     * Each format handler sets both the panel button and the menu item, then records the choice in
     * Status, which marks it for saving; a menu click reaches here through its forwarding handler.
     */
    private void formatAllActionPerformed(ActionEvent evt) {
	formatAll.setSelected(true);
	allMenuItem.setSelected(true);
	status.putVariable("format", frmAll);
    }

    private void formatCDActionPerformed(ActionEvent evt) {
	formatCD.setSelected(true);
	cdMenuItem.setSelected(true);
	status.putVariable("format", frmCD);
    }

    private void formatLPActionPerformed(ActionEvent evt) {
	formatLP.setSelected(true);
	lpMenuItem.setSelected(true);
	status.putVariable("format", frmLP);
    }

    private void formatSACDActionPerformed(ActionEvent evt) {
	formatSACD.setSelected(true);
	sacdMenuItem.setSelected(true);
	status.putVariable("format", frmSACD);
    }

    private void formatXRCDActionPerformed(ActionEvent evt) {
	formatXRCD.setSelected(true);
	xrcdMenuItem.setSelected(true);
	status.putVariable("format", frmXRCD);
    }

    /**
     * Saves settings only when Status reports a change, then closes the connection before the
     * process ends.
     */
    private void exitActionPerformed(ActionEvent evt) {
	if (status.changed) {
	    status.writeStatus();
	}
	request.closeDatabase();
	System.exit(0);
    }

    /**
     * Queries only while the window title contains "ready"; in every case it ends by showing the
     * current fields, so without a query the last result is shown again.
     */
    private void searchButtonActionPerformed(ActionEvent evt) {
	if (getTitle().contains("ready")) {
	    // Blanks the title on the current result object before the query replaces the result.
	    fields.title = "";

	    // Periods are day counts: 92, 183, 279, 365, 730 and 1095 for three, six and nine months
	    // and one to three years. The zero option falls through to 0.
	    if (nine.isSelected()) {
		duration = 279;
	    } else if (three.isSelected()) {
		duration = 92;
	    } else if (six.isSelected()) {
		duration = 183;
	    } else if (oneY.isSelected()) {
		duration = 365;
	    } else if (twoY.isSelected()) {
		duration = 730;
	    } else if (threeY.isSelected()) {
		duration = 1095;
	    } else {
		// With 0 the time clause keeps every album last played before today, plus those never
		// played.
		duration = 0;
	    }

	    // Albums with no last-played date are always eligible; the OR part adds those played long
	    // enough ago.
	    zeit_klausel = " AND (lastplayed is null";
	    // Rated mode scales the gap by the album's personalratingID: with one year and a rating
	    // value of 3 the album must be unplayed for 3 * 365 = 1095 days. Normal mode uses the same
	    // gap for every album.
	    if (rated.isSelected()) {
		zeit_klausel = zeit_klausel
			+ " OR lastplayed < Date() - personalratingID * " + duration + ")";
	    } else {
		zeit_klausel = zeit_klausel
			+ " OR lastplayed < Date() - " + duration + ")";
	    }

	    // An empty clause leaves the medium unrestricted.
	    if (formatAll.isSelected()) {
		format_klausel = "";
	    } else if (formatCD.isSelected()) {
		// '%CD%' also matches SACD and XRCD sort keys, so those two are excluded explicitly to
		// keep plain CDs only.
		format_klausel = " AND Format.SortBy like '%CD%'";
		format_klausel = format_klausel + " AND NOT(Format.SortBy like '%SACD%')";
		format_klausel = format_klausel + " AND NOT(Format.SortBy like '%XRCD%')";
	    } else if (formatLP.isSelected()) {
		format_klausel = " And Format.SortBy like '%LP%'";
	    } else if (formatSACD.isSelected()) {
		format_klausel = " And Format.SortBy like '%SACD%'";
	    } else if (formatXRCD.isSelected()) {
		format_klausel = " And Format.SortBy like '%XRCD%'";
	    } else if (formatFile.isSelected()) {
		// File entries are recognized by a slash in Format.SortBy.
		format_klausel = " And Format.SortBy like '%/%'";
	    } else {
		format_klausel = "";
	    }

	    // Joins Album to Format on FormatID, appends the time and format clauses, and keeps one
	    // row after a random ordering. For three months in normal mode with LP the WHERE part
	    // reads: FormatID join AND (lastplayed is null OR lastplayed < Date() - 92) And
	    // Format.SortBy like '%LP%'.
	    sqlRequest = "SELECT TOP 1 * FROM Album, Format";
	    sqlRequest = sqlRequest + " WHERE (Album.FormatID=Format.FormatID)";
	    sqlRequest = sqlRequest + zeit_klausel;
	    sqlRequest = sqlRequest + format_klausel;
	    // Random ordering by rnd(AlbumID) together with TOP 1 is what makes the pick random; the
	    // choice of row depends on the database's rnd.
	    sqlRequest = sqlRequest + " ORDER BY rnd(AlbumID)";
	    sqlRequest = sqlRequest + ";";

	    // Prints the final query text to standard output.
	    System.out.println(sqlRequest);

	    //hier wird die Abfrage in Requests gestartet
	    fields = request.Abfrage(sqlRequest);
	}

	//zeigt die Daten an
	setFields();
    }

    /**
     * Only saves the settings; the process then ends through EXIT_ON_CLOSE.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
	if (status.changed) {
	    status.writeStatus();
	}
    }

    /**
     * Menu format handlers forward to the panel handlers, so the button, the menu item and Status
     * are all updated in one place.
     */
    private void allMenuItemActionPerformed(ActionEvent evt) {
	formatAllActionPerformed(evt);
    }

    private void cdMenuItemActionPerformed(ActionEvent evt) {
	formatCDActionPerformed(evt);
    }

    private void lpMenuItemActionPerformed(ActionEvent evt) {
	formatLPActionPerformed(evt);
    }

    private void sacdMenuItemActionPerformed(ActionEvent evt) {
	formatSACDActionPerformed(evt);
    }

    private void xrcdMenuItemActionPerformed(ActionEvent evt) {
	formatXRCDActionPerformed(evt);
    }

    /**
     * Closes the current connection first so that the switch never leaves two connections open,
     * then runs the full choose-and-open sequence.
     */
    private void openMenuItemActionPerformed(ActionEvent evt) {
	System.out.println("Database open");
	request.closeDatabase();
	OpenDatabase();
    }

    /**
     * Period and mode handlers only record the choice; searchButtonActionPerformed reads the
     * buttons themselves, so the stored value matters only for the next start.
     */
    private void oneYActionPerformed(ActionEvent evt) {
	status.putVariable("meantime", oneYear);
    }

    private void threeActionPerformed(ActionEvent evt) {
	status.putVariable("meantime", threeMonths);
    }

    private void sixActionPerformed(ActionEvent evt) {
	status.putVariable("meantime", sixMonths);
    }

    private void nineActionPerformed(ActionEvent evt) {
	status.putVariable("meantime", nineMonths);
    }

    private void twoYActionPerformed(ActionEvent evt) {
	status.putVariable("meantime", twoYears);
    }

    private void threeYActionPerformed(ActionEvent evt) {
	status.putVariable("meantime", threeYears);
    }

    /**
     * Stores zeroSeconds, which initOptions maps back to the zero button on the next start.
     */
    private void zeroActionPerformed(ActionEvent evt) {
	status.putVariable("meantime", zeroSeconds);

    }

    /**
     * Any stored value other than ratedMode is read back as normal mode.
     */
    private void normalActionPerformed(ActionEvent evt) {
	status.putVariable("meantimeMode", normalMode);
    }

    private void ratedActionPerformed(ActionEvent evt) {
	status.putVariable("meantimeMode", ratedMode);
    }

    /**
     * Same path as the Search button, including the "ready" check on the title.
     */
    private void searchMenuItemActionPerformed(ActionEvent evt) {
	searchButtonActionPerformed(evt);
    }

    /**
     * Opens a fixed donation page through BrowserControl.
     */
    private void paypalMenuItemActionPerformed(ActionEvent evt) {
	BrowserControl.displayURL("http://www.record-chooser.example/rrc/index.html#PayPal");
    }

    /**
     * Opens the about window with this frame passed as its owner.
     */
    private void aboutMenuItemActionPerformed(ActionEvent evt) {
	new AboutWindow(this);
    }

    /**
     * Same pattern as the other format handlers; frmFile is also the value initOptions falls back
     * to for unknown stored formats.
     */
    private void formatFileActionPerformed(ActionEvent evt) {
	formatFile.setSelected(true);
	fileMenuItem.setSelected(true);
	status.putVariable("format", frmFile);
    }

    private void fileMenuItemActionPerformed(ActionEvent evt) {
	formatFileActionPerformed(evt);
    }

}
