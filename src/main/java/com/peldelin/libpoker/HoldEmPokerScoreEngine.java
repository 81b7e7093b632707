/*
 * Scores a Texas Hold'em hand from two hole cards and up to five table cards as one float made of
 * a hand score plus a draw bonus. The hand score's integer part is the made hand's weight, from 0
 * for high card to 8 for straight flush, and its fractions carry a high card and a kicker.
 * getScore resets the shared per-hand fields and fills the seven-card array. It then tallies
 * counts per value and suit, runs the counting passes, and tests hands from strongest down. A
 * bonus for outs is added while the river is undealt, and each call overwrites all per-hand state.
 */
package com.peldelin.libpoker;

import java.util.HashMap;

public class HoldEmPokerScoreEngine {

	/**
	 * Tallies written by the counting passes; the hi and kickr fields hold card values 0 to 12,
	 * and dealposition records how far the board is dealt.
	 */
	private int onecount,paircount,threecount,fourcount,str8count,str8suitcount,flushcount,dealposition,hione,hipair,hithree,hifour,hiflush,histr8,kickr3,kickr2;
	/**
	 * Number of held cards per card value, indexed 0 to 12.
	 */
	private int hand[] = new int[13];
	private int suit[] = new int[4];
	/**
	 * suit counts cards per suit 0 to 3; suithigh keeps the highest hole-card value seen in each
	 * suit.
	 */
	private int suithigh[] = new int[4];
	/**
	 * Slots 0 and 1 are the hole cards and 2 to 6 the table cards; null marks a card not yet
	 * dealt.
	 */
	private Card card[] = new Card[7];
	private float handscore,drawscore;
	HashMap<String, Float> scoreweight;
	HashMap<Integer, Float> outs_t,outs_r,outs_tr;

	
	public HoldEmPokerScoreEngine() 
	{
		initWeightTables();
		resetPokerHand();
	}
	
	private void initWeightTables() 
	{
		scoreweight = new HashMap<String, Float>();
		scoreweight.put("straightflush", 8.0f);
		scoreweight.put("fourofkind", 7.0f);
		scoreweight.put("fullhouse", 6.0f);
		scoreweight.put("flush", 5.0f);
		scoreweight.put("straight", 4.0f);
		scoreweight.put("threeofkind", 3.0f);
		scoreweight.put("twopair", 2.0f);
		scoreweight.put("onepair", 1.0f);
		
		outs_t = new HashMap<Integer, Float>();
		outs_r = new HashMap<Integer, Float>();
		outs_tr = new HashMap<Integer, Float>();
		
		// outs_t maps an out count i from 0 to 46 to i/47, e.g. 9 outs give about 0.191; a count
		// of 47 or more has no entry.
		for (int i=0;i<47;i++) {
			outs_t.put(i, i/47.0f);
			outs_r.put(i, i/46.0f);
		}		
	}
	
	/**
	 * Clears every counter and array so one hand's tallies do not carry into the next getScore.
	 */
	private void resetPokerHand() 
	{
		for(int i=0;i<hand.length;i++) {
			hand[i] = 0;
		}
		for(int i=0;i<suit.length;i++) {
			suit[i] = 0;
		}
		for(int i=0;i<suithigh.length;i++) {
			suithigh[i] = 0;
		}		
		for(int i=0;i<card.length;i++) {
			card[i] = null;
		}
		handscore = 0f;
		drawscore = 0f;
		dealposition = 0;
		onecount = 0;
		str8suitcount = 0;
		paircount = threecount = fourcount = str8count = flushcount =0;
		hione = hipair = hithree = hifour = hiflush = histr8 =0;
		kickr3 = kickr2 =0;		

	}	
	/**
	 * Both hole cards must be non-null and tableCards needs at least five entries; null table
	 * entries are skipped as undealt, so flop, turn and river all use this call.
	 */
	public float getScore(Card myCard1,Card myCard2,Card tableCards[]) 
	{
		resetPokerHand();
		card[0] = myCard1;	// my first card
		card[1] = myCard2;	// my second card
		for(int i=2;i<card.length;i++) {
			card[i] = tableCards[i-2];
		}
		// The counting passes below read hand, suit and suithigh, so this call must run first.
		setCardAndSuitCounters();
		countCards();
		countStraight();
		countFlush();
		// Tests run strongest first so a hand lands in its best category, e.g. a full house also
		// has trips but never reaches the three-of-a-kind branch.
		if ( isStraightFlush() ) {
			handscore = calculateHandScore(scoreweight.get("straightflush"), hiflush, 0);
		} else if ( isFourOfKind() ) {
			handscore = calculateHandScore(scoreweight.get("fourofkind"), hifour, 0);
		} else if (isFullHouse() ) {
			handscore = calculateHandScore(scoreweight.get("fullhouse"), hithree, hipair);
		} else if (isFlush() ) {
			handscore = calculateHandScore(scoreweight.get("flush"), hiflush, 0);
		} else if (isStraight() ) {
			handscore = calculateHandScore(scoreweight.get("straight"), histr8, 0);
		} else if (isThreeOfKind() ) {
			handscore = calculateHandScore(scoreweight.get("threeofkind"), hithree, kickr3);
		} else if (isTwoPair() ) {
			handscore = calculateHandScore(scoreweight.get("twopair"), hipair, kickr2);
		} else if (isOnePair() ) {
			handscore = calculateHandScore(scoreweight.get("onepair"), hipair, kickr2);
		} else {
			// High card uses weight 0 and the higher hole value, e.g. hole values 11 and 5 give
			// 0.11.
			handscore = calculateHandScore(0f, hione, 0);
		}		
		// The bonus depends on handscore's weight, so it must follow the classification.
		drawscore = calculateDrawScore(handscore);
		return handscore+drawscore;
	}	

	/* 
	 * Calculate and set card and suit counters
	 */
	private void setCardAndSuitCounters() 
	{
		for(int i=0;i<card.length;i++) {
			if (card[i] != null) {
				hand[card[i].getCardValue()]++;
				suit[card[i].getSuitValue()]++;				
			} else continue;
			// Set by the latest non-null table slot: slot 4 gives 1, slot 5 gives 2 and slot 6
			// gives 3, which turns off the draw bonus.
			switch (i) {
        	case 0:
        	case 1:
        		// Only hole cards set suithigh, so hiflush is always a hole-card value.
        		suithigh[card[i].getSuitValue()] = Math.max(suithigh[card[i].getSuitValue()], card[i].getCardValue());
        		break;
        	case 4:
        		dealposition = 1;
        		break;
        	case 5:
        		dealposition = 2;
        		break;
        	case 6:
        		dealposition = 3;
        		break;        		
			}
		}		
	}
	
	/*
	 * Count Poker related card combinations per hand
	 */
	private void countCards() {
		// Values run upward, so hifour, hithree and hipair end at the highest value with that
		// count, and each kicker comes from the last such group.
		for(int i=0;i<hand.length;i++) {
			if (hand[i] == 4) {
				fourcount++;
				hifour = i;
			} else if (hand[i] == 3) {
				threecount++;
				hithree = i;
				// If a hole card is in the trips, the other hole card is the kicker; if neither
				// is, the higher hole card is, e.g. hole values 9 and 4 with three 9s give kickr3
				// 4.
				if (card[0].getCardValue() == i) {
					kickr3 = card[1].getCardValue();
				} else if (card[1].getCardValue() == i) {
					kickr3 = card[0].getCardValue();
				} else {
					if ((card[0].getCardValue() != i) && (card[1].getCardValue() != i)) {
						if (card[0].getCardValue() > card[1].getCardValue()) kickr3 = card[0].getCardValue();
						else kickr3 = card[1].getCardValue();
					}
				}
			} else if (hand[i] == 2) {
				paircount++;
				hipair = i;
				if (card[0].getCardValue() == i) {
					kickr2 = card[1].getCardValue();
				} else if (card[1].getCardValue() == i) {
					kickr2 = card[0].getCardValue();
				} else {
					if ((card[0].getCardValue()!= i) && (card[1].getCardValue() != i)) {
						if (card[0].getCardValue() > card[1].getCardValue()) kickr2 = card[0].getCardValue();
						else kickr2 = card[1].getCardValue();
					}
				}
			} else if (hand[i] == 1) {
				onecount++;
			} 
		}
		// hione is the higher hole value, whatever the board holds.
		if (card[0].getCardValue() > card[1].getCardValue()) hione = card[0].getCardValue(); else hione =card[1].getCardValue(); 
	}	
	
	/*
	 * Count Flush related card combinations per hand
	 */
	private void countFlush() {
        
        for(int i=0;i<suit.length;i++) {
        	// More than four means five or more of one suit; seven cards let only one suit
        	// qualify, so hiflush and str8suitcount come from that suit, and hiflush is 0 when
        	// neither hole card has it.
        	if (suit[i] > 4) {
        		hiflush = suithigh[i];
        		flushcount = 1;
        		// str8suitcount runs like str8count over the values held in this suit; v = -1 is the ace below the two.
        		for (int v=-1;v<13;v++) {
        			boolean held = false;
        			for (int c=0;c<card.length;c++) {
        				// (v+13)%13 turns v = -1 into 12, the ace.
        				if ((card[c] != null) && (card[c].getSuitValue() == i) && (card[c].getCardValue() == (v+13)%13)) held = true;
        			}
        			if (held) str8suitcount++;
        			else if (str8suitcount < 5) str8suitcount = 0;
        		}
        	}
        }		
	}		
	/*
	 * Count ordered Straight related card combinations per hand
	 */
	private void countStraight() {
		
		// An ace also counts below the two. str8count tracks the length of the current consecutive
		// run, and a gap resets it until five in a row have been counted.
		if (hand[12] > 0) str8count++;	// Ace to five straight case
		
		// Example: ace plus values 0 to 3 held: the ace adds 1, values 0 to 3 raise it to 5, and
		// the gap at value 4 no longer resets it, so isStraight holds.
		for (int i=0;i<hand.length;i++) {
			if (hand[i] > 0) {
				str8count++;
				// Both hole values are always present in hand, so histr8 ends as the higher hole
				// value, and stays 0 when the hole values are equal.
				if ((card[0].getCardValue() == i) && (card[0].getCardValue() > card[1].getCardValue()))
					histr8 = card[0].getCardValue();
				else if ((card[1].getCardValue() == i) && (card[1].getCardValue() > card[0].getCardValue()))
					histr8 = card[1].getCardValue();
			}
			else if (str8count < 5) {
				str8count = 0;
			}
		}		
	}
	
	/*
	 * Start calculating Poker Hand Strength
	 */
	private boolean isStraightFlush() {
		boolean isstrflush = false;
		// Needs five suited values in a row counted by countFlush, not just five cards of one
		// suit.
		if ( (str8suitcount > 4) && (flushcount == 1) ) {
			isstrflush = true;
		}
		return isstrflush;
	}	
	private boolean isFourOfKind() {
		boolean isfour = false;
		if (fourcount == 1) {
			isfour = true;
		}
		return isfour;	
	}
	private boolean isFullHouse() {
		boolean isfullhouse = false;
		// Two sets of trips count as a full house, as does trips with any pair.
		if ( (threecount > 1) || ((threecount == 1) && (paircount > 0)) ) {
			isfullhouse = true;
		}
		return isfullhouse;	
	}
	private boolean isFlush() {
		boolean isflush = false;
		if (flushcount == 1) {
			isflush = true;
		}
		return isflush;	
	}
	private boolean isStraight() {
		boolean isstr8 = false;
		if (str8count > 4) {
			isstr8 = true;
		}
		return isstr8;		
	}
	private boolean isThreeOfKind() {
		boolean isthree = false;
		if (threecount == 1) {
			isthree = true;
		}
		return isthree;	
	}
	private boolean isTwoPair() {
		boolean istwo = false;
		if (paircount > 1) {
			istwo = true;
		}
		return istwo;	
	}
	private boolean isOnePair() {
		boolean isone = false;
		if (paircount == 1) {
			isone = true;
		}
		return isone;	
	}	
	
	/********************************************************************************
	 * Begin outs counting section                                            		*
	 ********************************************************************************/
	private int getValueOuts(int value) 
	{
		// Cards of this value not held; suit outs below work the same way out of 13.
		return (4 - hand[value]);
	}	
	private int getSuitOuts(int suitvalue) 
	{
		return (13 - suit[suitvalue]);
	}
	private float calculateHandScore(float handweight, int hicard,int kicker) 
	{
		// For values up to 12 the fractions stay at most 0.1212, below the next weight; e.g.
		// weight 3, hicard 9 and kicker 5 give 3.0905.
		return (handweight + hicard / 100.0f + kicker / 10000.0f);
	}	
	private float calculateDrawScore(float handscore) 
	{
		float draw_score=0f;
		int totalouts=0;
		int w7=0,w6=0,w5=0,w4=0,w3=0,w2=0,w1=0;
		int handweight = (int) Math.floor(handscore);

		// No bonus once the river is dealt or the hand is already four of a kind or better.
		if ((handweight == 8) || (handweight == 7) || (dealposition == 3)) {
			return 0f;
		} else if (handweight == 6) {
			// Draw possible: four of a kind
			w7 = outsFourOfKindDraw();
			totalouts+=w7;
			// Each draw adds its fixed weight times outs/47, e.g. a flush draw with 9 outs adds
			// 0.5 × 9/47, about 0.096.
			draw_score+=0.7f * outs_t.get(w7);
		} else if (handweight == 5) {
			// Draw possible: four of a kind; full house
			w7 = outsFourOfKindDraw();
			totalouts+=w7;
			draw_score+=0.7f * outs_t.get(w7);	
			w6 = outsFullHouseDraw();
			totalouts+=w6;
			draw_score+=0.6f * outs_t.get(w6);	
		} else if (handweight == 4) {
			// Draw possible: four of a kind; full house; flush
			w7 = outsFourOfKindDraw();
			totalouts+=w7;
			draw_score+=0.7f * outs_t.get(w7);			
			w6 = outsFullHouseDraw();
			totalouts+=w6;
			draw_score+=0.6f * outs_t.get(w6);			
			w5 = outsFlushDraw();
			totalouts+=w5;
			draw_score+=0.5f * outs_t.get(w5);			
		} else if (handweight == 3) {
			// Draw possible: four of a kind; full house; flush; straight
			w7 = outsFourOfKindDraw();
			totalouts+=w7;
			draw_score+=0.7f * outs_t.get(w7);			
			w6 = outsFullHouseDraw() ;
			totalouts+=w6;
			draw_score+=0.6f * outs_t.get(w6);
			w5 = outsFlushDraw();
			totalouts+=w5;
			draw_score+=0.5f * outs_t.get(w5);			
			w4 = outsStraightDraw() ;
			totalouts+=w4;
			draw_score+=0.4f * outs_t.get(w4);			
		} else if (handweight == 2) {
			// Draw: flush; straight; three of a kind
			w5 = outsFlushDraw();
			totalouts+=w5;
			draw_score+=0.5f * outs_t.get(w5);			
			w4 = outsStraightDraw();
			totalouts+=w4;
			draw_score+=0.4f * outs_t.get(w4);			
			w3 = outsThreeOfKindDraw();
			totalouts+=w3;
			draw_score+=0.3f * outs_t.get(w3);			
		} else if (handweight == 1) {
			// Draw: flush; straight; three of a kind; two pair
			w5 = outsFlushDraw();
			totalouts+=w5;
			draw_score+=0.5f * outs_t.get(w5);			
			w4 = outsStraightDraw();
			totalouts+=w4;
			draw_score+=0.4f * outs_t.get(w4);			
			w3 = outsThreeOfKindDraw();
			totalouts+=w3;
			draw_score+=0.3f * outs_t.get(w3);			
			w2 = outsTwoPairDraw();
			totalouts+=w2;
			draw_score+=0.2f * outs_t.get(w2);			
		} else if (handweight == 0) {
			// Draw: flush; straight; one pair
			w5 = outsFlushDraw();
			totalouts+=w5;
			draw_score+=0.5f * outs_t.get(w5);			
			w4 = outsStraightDraw();
			totalouts+=w4;
			draw_score+=0.4f * outs_t.get(w4);			
			w1 = outsOnePairDraw();
			totalouts+=w1;
			draw_score+=0.1f * outs_t.get(w1);			
		}
		return draw_score;
	}
	private int outsFourOfKindDraw () {
		int outs = 0;
		for(int i=0;i<hand.length;i++) {
			// Each trips value has one card of it left.
			if (hand[i] == 3)
				outs+=getValueOuts(i);
		}
		return outs;
	}
	private int outsFullHouseDraw () {
		int outs=0,outs3=0,outs2=0,outs1=0,threec=0,twoc=0,onec=0;
		for(int i=0;i<hand.length;i++) {
			if (hand[i] == 3) {
				threec++;
				outs3+=getValueOuts(i);
			} else if (hand[i] == 2) {
				twoc++;
				outs2+=getValueOuts(i);
			} else if (hand[i] == 1) {
				onec++;
				outs1+=getValueOuts(i);
			}
		}
		// Trips with singles: pairing any single fills the house, 3 outs each; otherwise two or
		// more pairs give 2 outs per pair.
		if (threec > 0 && onec > 0)
			outs+=outs1;
		else if (twoc > 1)
			outs+=outs2;
		return outs;
	}
	private int outsFlushDraw () {
		int outs = 0;
		for(int i=0;i<suit.length;i++) {
			// Exactly four of one suit gives 13 − 4 = 9 outs.
			if (suit[i] == 4) {
				outs+=getSuitOuts(i);
			}
		}
		return outs;
	}
	private int outsStraightDraw() {
		String bitpattern = "";
		int outs = 0;
        		
		// Builds a 13-character string with one '0' or '1' per value from two to ace.
		for (int i=0;i<hand.length;i++) {
			if (hand[i] > 0)
				bitpattern = bitpattern.concat("1");
			else
				bitpattern = bitpattern.concat("0");
		}
		if (bitpattern.indexOf("111000000001") > 0) outs++;  //outs Ace first
		if (bitpattern.indexOf("101100000001") > 0) outs++;
		if (bitpattern.indexOf("101100000001") > 0) outs++;
		if (bitpattern.indexOf("110100000001") > 0) outs++;
		if (bitpattern.indexOf("111000000001") > 0) outs++;
		// Each matched window adds one whatever card count completes it; e.g. values 1 to 4 held
		// with 0 and 5 empty give "011110…", matching 01111 and 11110, so 2.
		if (bitpattern.indexOf("01111") >= 0) outs++;
		if (bitpattern.indexOf("10111") >= 0) outs++;
		if (bitpattern.indexOf("11011") >= 0) outs++;
		if (bitpattern.indexOf("11101") >= 0) outs++;
		if (bitpattern.indexOf("11110") >= 0) outs++;

		return outs;
	}	
	private int outsThreeOfKindDraw () {
		int outs = 0;
		for(int i=0;i<hand.length;i++) {
			// Each pair has two cards of its value left.
			if (hand[i] == 2)
				outs+=getValueOuts(i);
		}
		return outs;
	}
	private int outsTwoPairDraw () {
		int outs=0,outs2=0,outs1=0,twoc=0,onec=0;
		for(int i=0;i<hand.length;i++) {
			if (hand[i] == 2) {
				twoc++;
				outs2+=getValueOuts(i);
			} else if (hand[i] == 1) {
				onec++;
				outs1+=getValueOuts(i);
			}
		}
		// Only with exactly one pair: pairing a single makes two pair, 3 outs per single.
		if (twoc == 1 && onec > 0)
			outs+=outs1;
		return outs;
	}
	private int outsOnePairDraw () {
		int outs=0,outs2=0,outs1=0,twoc=0,onec=0;
		for(int i=0;i<hand.length;i++) {
			if (hand[i] == 2) {
				twoc++;
				outs2+=getValueOuts(i);
			} else if (hand[i] == 1) {
				onec++;
				outs1+=getValueOuts(i);
			}
		}
		// Only with no pair: each single can pair for 3 outs, e.g. five singles give 15.
		if (twoc == 0 && onec > 0)
			outs+=outs1;
		return outs;
	}
/********************************************************************************
 * End outs counting section                                            		*
 ********************************************************************************/
	
}
