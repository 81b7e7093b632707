/*
 * Checks that seat number 3 is named "Player 3" and hands back the same Card objects stored in
 * slots 0 and 1. It also checks that asking for slot 2 throws IllegalStateException.
 */
package com.peldelin.libpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PlayerHoldEmPokerTest {

	@Test
	public void seatHoldsNameAndTwoHoleCards() {
		Deck deck = new Deck();
		PlayerHoldEmPoker player = new PlayerHoldEmPoker(3);
		Card first = deck.dealCard(), second = deck.dealCard();
		player.setCard(0, first);
		player.setCard(1, second);
		assertEquals("Player 3", player.getName());
		assertSame(first, player.getCard(0));
		assertSame(second, player.getCard(1));
		try {
			player.getCard(2);
			throw new AssertionError("a third hole card was given");
		} catch (IllegalStateException expected) {
		}
	}
}
