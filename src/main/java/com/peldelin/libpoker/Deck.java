package com.peldelin.libpoker;

import java.util.HashMap;

public class Deck {

	/**
	 *         Deck is composed of cards from ace to 2 of all 4 suits
	 *         
	 *         Deck card position = Sign * 13 + Value
	 *         
	 *         Where "Sign" is a suit symbol from the range [0-3]                    
	 *         and "Value" is a card value from the range [0-12] (0 = 2; 1 = 3; 2 = 4 ... )
	 *         
	 *         
	 *         
	 *   		 Deck position            0 - 12 S (Spade)
	 *           13 - 25 H (Heart)
	 *           26 - 38 D (Diamond)
	 *           39 - 51 C (Club)                             
	 *   
	 */
	private Card[] deck;
	private int cardsUsed;
	
	HashMap<String, Integer> rankvalue; 
	HashMap<String, Integer> suitvalue; 
	
	public Deck() 
	{
		
		// The array slot is suit * 13 + value, and each card's own index is that slot plus one.
		// For example, deck[13] is the two of hearts, with index 14.
		deck = new Card[52];
		deck[0]  = new Card(1,0,0,"2","S");
		deck[1]  = new Card(2,1,0,"3","S");
		deck[2]  = new Card(3,2,0,"4","S");
		deck[3]  = new Card(4,3,0,"5","S");
		deck[4]  = new Card(5,4,0,"6","S");
		deck[5]  = new Card(6,5,0,"7","S");
		deck[6]  = new Card(7,6,0,"8","S");
		deck[7]  = new Card(8,7,0,"9","S");
		deck[8]  = new Card(9,8,0,"10","S");
		deck[9]  = new Card(10,9,0,"J","S");
		deck[10] = new Card(11,10,0,"Q","S");
		deck[11] = new Card(12,11,0,"K","S");
		deck[12] = new Card(13,12,0,"A","S");

		deck[13] = new Card(14,0,1,"2","H");
		deck[14] = new Card(15,1,1,"3","H");
		deck[15] = new Card(16,2,1,"4","H");
		deck[16] = new Card(17,3,1,"5","H");
		deck[17] = new Card(18,4,1,"6","H");
		deck[18] = new Card(19,5,1,"7","H");
		deck[19] = new Card(20,6,1,"8","H");
		deck[20] = new Card(21,7,1,"9","H");
		deck[21] = new Card(22,8,1,"10","H");
		deck[22] = new Card(23,9,1,"J","H");
		deck[23] = new Card(24,10,1,"Q","H");
		deck[24] = new Card(25,11,1,"K","H");
		deck[25] = new Card(26,12,1,"A","H");

		deck[26] = new Card(27,0,2,"2","D");
		deck[27] = new Card(28,1,2,"3","D");
		deck[28] = new Card(29,2,2,"4","D");
		deck[29] = new Card(30,3,2,"5","D");
		deck[30] = new Card(31,4,2,"6","D");
		deck[31] = new Card(32,5,2,"7","D");
		deck[32] = new Card(33,6,2,"8","D");
		deck[33] = new Card(34,7,2,"9","D");
		deck[34] = new Card(35,8,2,"10","D");
		deck[35] = new Card(36,9,2,"J","D");
		deck[36] = new Card(37,10,2,"Q","D");
		deck[37] = new Card(38,11,2,"K","D");
		deck[38] = new Card(39,12,2,"A","D");

		deck[39] = new Card(40,0,3,"2","C");
		deck[40] = new Card(41,1,3,"3","C");
		deck[41] = new Card(42,2,3,"4","C");
		deck[42] = new Card(43,3,3,"5","C");
		deck[43] = new Card(44,4,3,"6","C");
		deck[44] = new Card(45,5,3,"7","C");
		deck[45] = new Card(46,6,3,"8","C");
		deck[46] = new Card(47,7,3,"9","C");
		deck[47] = new Card(48,8,3,"10","C");
		deck[48] = new Card(49,9,3,"J","C");
		deck[49] = new Card(50,10,3,"Q","C");
		deck[50] = new Card(51,11,3,"K","C");
		deck[51] = new Card(52,12,3,"A","C");
		cardsUsed = 0;
		
		// These maps invert the rank and suit strings so getCard(String,String) can recompute a
		// card's own index, which a shuffle leaves as it is. The keys must match the strings
		// passed to Card exactly.
		rankvalue = new HashMap<String, Integer>();
		rankvalue.put("2", 0);
		rankvalue.put("3", 1);
		rankvalue.put("4", 2);
		rankvalue.put("5", 3);
		rankvalue.put("6", 4);
		rankvalue.put("7", 5);
		rankvalue.put("8", 6);
		rankvalue.put("9", 7);
		rankvalue.put("10", 8);
		rankvalue.put("J", 9);
		rankvalue.put("Q", 10);
		rankvalue.put("K", 11);
		rankvalue.put("A", 12);
		
		suitvalue = new HashMap<String, Integer>();
		suitvalue.put("S", 0);
		suitvalue.put("H", 1);
		suitvalue.put("D", 2);
		suitvalue.put("C", 3);
		
	}
	
	/**
	 * 
	 * Knuth Shuffle.
	 * 
	 * Iterate from last to first element, swapping ith element with randomly chosen element j such that 0 <= j <= i inclusive
	 *  Each permutation is equally likely as the RNG has a uniform distribution.
	 *  The Runtime of this shuffle is O(n) as there is one swap for each time through the loop.
	 */
	public void shuffle()
	{
		// The loop stops at i = 1 because slot 0 has only itself to swap with. Math.random() is
		// below 1, so rand stays within 0..i.
		for (int i = deck.length - 1;i > 0;i--) {
			int rand = (int)(Math.random() * (i + 1));
			Card temp = deck[i];
			deck[i] = deck[rand];
			deck[rand] = temp;
		}
		// Dealing restarts from slot 0, so all 52 cards become dealable again, including ones
		// already handed out.
		cardsUsed = 0;
	}
	
	/**
	 * Deals in array order from slot 0 and throws once all 52 are dealt. Without a shuffle, cards
	 * come out in suit order.
	 */
	public Card dealCard() {
		if (cardsUsed == deck.length)
			throw new IllegalStateException("No cards are left in the deck.");
		else {
			cardsUsed++;
			return deck[cardsUsed - 1];
		}
	}
	
	public int cardsLeft() {
		return (deck.length - cardsUsed);
	}
	
	/**
	 * This returns the internal array itself, so a caller writing to it changes the deal order.
	 */
	public Card[] getDeck() {
		return deck;
	}
	
	/**
	 * Looks up by the current array slot. The suit * 13 + value layout holds only until shuffle
	 * reorders the array.
	 */
	public Card getCard(int i) {
		return deck[i];
	}
	
	/**
	 * An unknown rank or suit string makes get return null, and unboxing that to int throws
	 * NullPointerException.
	 */
	public Card getCard(String rank,String suit) {
		int col = rankvalue.get(rank);
		int row = suitvalue.get(suit);	
		for (int i=0;i<deck.length;i++) {
			if (deck[i].getIndex() == 13 * row + col + 1) return deck[i];
		}
		return null;
	}

}
