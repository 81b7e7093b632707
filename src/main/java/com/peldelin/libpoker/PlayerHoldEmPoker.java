/*
 * Holds one Hold'em player's label, two hole-card slots and a float score, and names a score by
 * its integer part, which follows the weights HoldEmPokerScoreEngine adds.
 */
package com.peldelin.libpoker;

public class PlayerHoldEmPoker {
	
	private String name;
	private Card card[];
	private float score;
	
	public PlayerHoldEmPoker(int playerNumber) {
		
		// e.g. playerNumber 3 gives "Player 3".
		name = "Player ".concat(Integer.toString(playerNumber));
		card = new Card[2];
		for(int i=0;i<card.length;i++) {
			card[i] = null;
		}
		score = 0f;
	}
	
	public String getName() {
		return name;
	}
	
	public Card getCard(int i) {
		// Indexes above 1 raise IllegalStateException.
		if (i > (card.length-1)) {
			throw new IllegalStateException("Excess card.");
		}else {
			return card[i];
		}
	}
	
	public void setCard(int i,Card card) {
		this.card[i] = card;
	}
	
	public float getScore() {
		return score;
	}
	
	public void setScore(float score) {
		this.score = score;
	}
	
	public String getHandname(float s) {
		// The floor picks the weight band, e.g. 2.0907 gives 2, Two Pairs; weights outside 0 to 8
		// give No Hand.
		int handweight = (int) Math.floor(s);
		
		if (handweight == 8) {
			return "Straight Flush";
		} else if (handweight == 7) {
			return "Four Of A Kind";
		} else if (handweight == 6) {
			return "Full House";
		} else if (handweight == 5) {
			return "Flush";
		} else if (handweight == 4) {
			return "Straight";
		} else if (handweight == 3) {
			return "Three Of A Kind";
		} else if (handweight == 3) {
			return "Two Pairs";
		} else if (handweight == 2) {
			return "Two Pairs";
		} else if (handweight == 1) {
			return "One Pair";
		} else if (handweight == 0) {
			return "High Card";
		} else {
			return "No Hand";
		}
	}
}
