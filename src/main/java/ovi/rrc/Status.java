/*
 * Holds the application settings as one XML-like string. The string is loaded from
 * RecordChooser.xml in the working directory, or else built from a default with empty database,
 * format, meantime and meantimeMode tags. getVariable and putVariable find a tag pair by plain
 * text search, not by XML parsing. writeStatus saves the whole string back to the same file, so
 * changes stay in memory until it is called.
 */
package ovi.rrc;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class Status {
    public String dataString =new String();
    public boolean changed=false;
    final String location="RecordChooser.xml";
    final File applicationData=new File(location);
    final String lineEnd=System.getProperty("line.separator");
    public Status() {
        if(applicationData.exists()) {
            try {
                FileInputStream fis = new FileInputStream(applicationData);
                DataInputStream dis = new DataInputStream(fis);
                long laenge=applicationData.length();
                // The whole file is read at once into a buffer of its length and decoded with the
                // platform default charset.
                byte[] buffer=new byte[(int)laenge];
                dis.read(buffer);
                dataString=new String(buffer);
                dis.close();
                fis.close();
            } catch(Exception e) {System.out.println(e);}
        }
        else dataString=new StringBuffer("<?xml version='1.0'?>")
                .append(lineEnd).append("<!DOCTYPE Status>")
                .append(lineEnd).append("<Status>")
                .append(lineEnd).append("<database></database>")
                .append(lineEnd).append("<format></format>")
                .append(lineEnd).append("<meantime></meantime>")
                .append(lineEnd).append("<meantimeMode></meantimeMode>")
                .append(lineEnd).append("</Status>").toString();
    }
    /**
     * Liefert den Inhalt des Tags name, oder "" wenn der Tag fehlt.
     */
    public String getVariable(String name) {
        String startTag=new StringBuffer("<").append(name).append(">").toString();
        String endTag=new StringBuffer("</").append(name).append(">").toString();
        // Only the first occurrence of each tag counts. For example, with "<format>CD</format>"
        // and name "format", start+8 skips "<format>", and the substring up to end gives "CD".
        int start=dataString.indexOf(startTag), end=dataString.indexOf(endTag);
        if(start>=0) return(dataString.substring(start+startTag.length(), end));
        else return("");
    }    
    public void putVariable(String name, String value) {
        String startTag=new StringBuffer("<").append(name).append(">").toString();
        String endTag=new StringBuffer("</").append(name).append(">").toString();
        int start=dataString.indexOf(startTag), end=dataString.indexOf(endTag);
        // For an existing tag, both tags stay and only the text between them is replaced; a
        // missing tag pair is appended at the very end, after the closing Status tag.
        if(start>=0) dataString=new StringBuffer(dataString.substring(0,start+startTag.length()))
                                .append(value)
                                .append(dataString.substring(end,dataString.length()))
                                .toString();
        else dataString=new StringBuffer(dataString).append(startTag).append(value).append(endTag)
                            .append(lineEnd).toString();

        // Set on every put, even when the value is unchanged.
        changed=true;
    }
    public void writeStatus() {
        try {
            // Overwrites the file completely with the current string.
            FileOutputStream fos = new FileOutputStream (applicationData);
            PrintStream ps = new PrintStream(fos);
            ps.print(dataString);
            ps.close();
            fos.close();
        } catch(Exception e) {System.out.println(e);}
    }
}
