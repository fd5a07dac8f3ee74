/*
 * Opens a URL in the system browser; any failure is only printed.
 */
package ovi.rrc;

import java.awt.Desktop;
import java.net.URI;

public class BrowserControl {
    public static void displayURL(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch(Exception ex) {System.out.println(ex);}
    }
}
