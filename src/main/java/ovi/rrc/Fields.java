/*
 * Plain holder for one record's values, filled field by field by Requests and copied or printed as
 * a whole.
 */
package ovi.rrc;

public class Fields
{
    public String title;
    public String artist;
    public String recordNumber;
    public String playedOn;
    public String format;
    public int personalRating;
	
	
	public Fields()
	{
		title       ="";
		artist      ="";
		recordNumber="";
		playedOn    ="";
		format      ="";
        // -1 marks that no rating has been set.
        personalRating=-1;
	}
    /**
     * Fields-Objekt mittels einem anderen Fields-Objekt klonen.
     */
    public Fields (Fields other)
    {
		title       =other.title;
		artist      =other.artist;
		recordNumber=other.recordNumber;
		playedOn    =other.playedOn;
		format      =other.format;
        // Strings are shared rather than duplicated, which is harmless because Java strings are
        // immutable.
        personalRating=other.personalRating;
    }
    
	public Fields (String titel, String interpret,String albumNummer, String gespielt, String format, int personalRating)
	{
		title       =titel;
		artist      =interpret;
		recordNumber=albumNummer;
		playedOn    =gespielt;
        this.format =format;
        this.personalRating=personalRating;
	}
    
	/**
	 * Prints every field except personalRating, separated by single spaces.
	 */
	public void print()
    {System.out.println(title+" "+artist+" "+recordNumber+" "+playedOn+" "+format);
	}
}
