/*
 * Holds one playing card: a 1-based deck index, a rank value 0 to 12 and a suit value 0 to 3 used
 * in scoring, and rank and suit strings that getDisplay joins, e.g. "10" and "H" give "10H".
 */
package com.peldelin.libpoker;

public class Card {

	private int index;
	private int cardvalue;
	private int suitvalue;
	private String rank;
	private String suit;
	private String display;
	
	
	public Card(int pos, int pval,int sval,String rname,String sname) {
		index = pos;	
		cardvalue = pval;
		suitvalue = sval;
		rank = rname;
		suit = sname;
	}
	public int getIndex() {
			return index;
	}	
	public int getCardValue() {
			return cardvalue;
	}
	public int getSuitValue() {
			return suitvalue;
	}	
	public String getDisplay() {
			return getRank().concat(suit);
	}	
	public String getSuit() {
			return suit;
	}	
	public String getRank() {
			return rank;
	}	
}
