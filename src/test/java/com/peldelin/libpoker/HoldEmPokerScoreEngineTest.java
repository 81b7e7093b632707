/*
 * Scores hands written as text through one shared deck, engine and player. The score helper splits
 * hole cards from board, card looks each one up by rank and suit, and handname turns the float
 * score into a name. The tests cover naming each hand class, draw terms that count only while the
 * board is short, straights not reaching the ace, flushes scored by the higher suited hole card,
 * and a straight draw starting at the deuce.
 */
package com.peldelin.libpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HoldEmPokerScoreEngineTest {

	private final Deck deck = new Deck();
	private final HoldEmPokerScoreEngine engine = new HoldEmPokerScoreEngine();
	private final PlayerHoldEmPoker player = new PlayerHoldEmPoker(1);

	/**
	 * Scores hole cards and board written as in "AH KH | 2H 7H 9C"; missing board cards stay null.
	 */
	private float score(String hand) {
		// The pipe is escaped because split takes a regular expression, where a bare pipe would
		// mean alternation.
		String parts[] = hand.split(" \\| ");
		String hole[] = parts[0].split(" ");
		String shown[] = parts[1].split(" ");
		// The board always has five slots, so a three-card flop leaves slots 3 and 4 null, the
		// short board that the draw tests rely on.
		Card board[] = new Card[5];
		for (int i=0;i<shown.length;i++) {
			board[i] = card(shown[i]);
		}
		return engine.getScore(card(hole[0]), card(hole[1]), board);
	}

	private Card card(String display) {
		// The last character is the suit and the rest is the rank, so "10S" splits into rank "10"
		// and suit "S".
		int last = display.length() - 1;
		return deck.getCard(display.substring(0, last), display.substring(last));
	}

	private String handname(String hand) {
		return player.getHandname(score(hand));
	}

	@Test
	public void namesEachHandClassOfSevenCards() {
		assertEquals("Four Of A Kind", handname("9S 9H | 9D 9C 2S 5H KD"));
		assertEquals("Full House", handname("KS KH | KD 4C 4S 8H 2D"));
		assertEquals("Flush", handname("AH 3C | 5H 8H JH 2H KD"));
		assertEquals("Straight", handname("10S JH | QD KC AS 2H 4D"));
		assertEquals("Three Of A Kind", handname("7S 7H | 7D 2C 9S JH 4D"));
		assertEquals("Two Pairs", handname("8S 8H | 3D 3C QS 5H 2D"));
		assertEquals("One Pair", handname("AS AH | 3D 7C 9S JH 4D"));
		assertEquals("High Card", handname("AS 8H | 3D 7C 10S JH 4D"));
	}

	@Test
	public void addsDrawTermsBeforeTheRiverOnly() {
		assertTrue(score("AH KH | 2H 7H 9C") > score("AH KH | 2H 7C 9C"));
		assertEquals(0.12f, score("AH KH | 2H 7H 9C 4S 5D"), 0f);
	}

	@Test
	public void findsStraightsThatDoNotReachTheAce() {
		assertEquals(4.04f, score("5S 6H | 7D 8C 9S 2H KD"), 0.00001f);
		assertEquals(4.12f, score("AS 2H | 3D 4C 5S 9H KD"), 0.00001f);
		assertEquals(8.04f, score("5H 6H | 7H 8H 9H 2S KD"), 0.00001f);
		assertEquals(5.03f, score("5H 6S | 7H 8H 9C 2H KH"), 0.00001f);
	}

	@Test
	public void suitedHoleCardsScoreTheFlushByTheHigherCard() {
		assertEquals(5.12f, score("AH 2H | 5H 8H 9H 3S KD"), 0.00001f);
		assertEquals(5.12f, score("2H AH | 5H 8H 9H 3S KD"), 0.00001f);
	}

	@Test
	public void countsAStraightDrawThatStartsAtTheDeuce() {
		assertTrue(score("2S 3H | 4D 5C 9S") > score("2S 3H | 4D 8C 9S"));
		assertEquals(0.0504f, score("2S 3H | 4D 5C 9S"), 0.0001f);
	}
}
