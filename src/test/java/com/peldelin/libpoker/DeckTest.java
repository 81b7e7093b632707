/*
 * Tests the deck. An unshuffled deck deals 52 distinct cards from 2S to AC, with cardsLeft
 * counting down, and throws IllegalStateException once empty. Shuffling refills a partly dealt
 * deck. getCard finds every rank and suit after a shuffle and throws NullPointerException for an
 * unknown rank.
 */
package com.peldelin.libpoker;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class DeckTest {

	@Test
	public void newDeckDealsAllCardsInSuitOrderThenThrows() {
		Deck deck = new Deck();
		Set<String> dealt = new HashSet<String>();
		String first = null, last = null;
		for (int i=0;i<52;i++) {
			// cardsLeft is read before each deal, so it must go 52, 51, … down to 1 inside the
			// loop, and reach 0 only after it.
			assertEquals(52 - i, deck.cardsLeft());
			last = deck.dealCard().getDisplay();
			if (first == null) first = last;
			dealt.add(last);
		}
		assertEquals("2S", first);
		assertEquals("AC", last);
		assertEquals(52, dealt.size());
		assertEquals(0, deck.cardsLeft());
		try {
			deck.dealCard();
			throw new AssertionError("a 53rd card was dealt");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void shuffleMakesAllCardsDealableAgain() {
		Deck deck = new Deck();
		for (int i=0;i<10;i++) {
			deck.dealCard();
		}
		deck.shuffle();
		assertEquals(52, deck.cardsLeft());
		// The set size of 52 shows that shuffle brought back the ten dealt cards, with none lost
		// and none repeated.
		Set<Integer> indexes = new HashSet<Integer>();
		for (int i=0;i<52;i++) {
			indexes.add(deck.dealCard().getIndex());
		}
		assertEquals(52, indexes.size());
	}

	@Test
	public void lookUpByRankAndSuitAfterAShuffle() {
		Deck deck = new Deck();
		deck.shuffle();
		String ranks[] = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A"};
		String suits[] = {"S", "H", "D", "C"};
		for (String rank : ranks) {
			for (String suit : suits) {
				assertEquals(rank + suit, deck.getCard(rank, suit).getDisplay());
			}
		}
		try {
			deck.getCard("1", "S");
			throw new AssertionError("an unknown rank gave a card");
		} catch (NullPointerException expected) {
		}
	}
}
