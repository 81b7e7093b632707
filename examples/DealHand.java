/*
 * Shuffles a deck and deals two hole cards to each of four seats and a five-card board. It then
 * scores each seat's seven cards with one shared engine, and prints the board plus each seat's
 * cards, hand name and score.
 */
import com.peldelin.libpoker.Card;
import com.peldelin.libpoker.Deck;
import com.peldelin.libpoker.HoldEmPokerScoreEngine;
import com.peldelin.libpoker.PlayerHoldEmPoker;

/**
 * Deals one hand of Texas Hold'em to four players and prints each player's score.
 * Run after the build: java -cp target/classes examples/DealHand.java
 */
public class DealHand {

	public static void main(String[] args) {
		Deck deck = new Deck();
		deck.shuffle();

		PlayerHoldEmPoker players[] = new PlayerHoldEmPoker[4];
		for (int i=0;i<players.length;i++) {
			players[i] = new PlayerHoldEmPoker(i + 1);
		}
		// The outer loop is the card slot, so every seat gets slot 0 before any seat gets slot 1,
		// the usual dealing order.
		for (int c=0;c<2;c++) {
			for (int i=0;i<players.length;i++) {
				players[i].setCard(c, deck.dealCard());
			}
		}

		Card board[] = new Card[5];
		String shown = "";
		for (int i=0;i<board.length;i++) {
			board[i] = deck.dealCard();
			shown = shown.concat(board[i].getDisplay()).concat(" ");
		}
		System.out.println("Board: " + shown);

		HoldEmPokerScoreEngine engine = new HoldEmPokerScoreEngine();
		for (int i=0;i<players.length;i++) {
			PlayerHoldEmPoker p = players[i];
			p.setScore(engine.getScore(p.getCard(0), p.getCard(1), board));
			System.out.println(p.getName() + ": " + p.getCard(0).getDisplay() + " " + p.getCard(1).getDisplay()
					+ "  " + p.getHandname(p.getScore()) + " (" + p.getScore() + ")");
		}
	}
}
