/*
 * Plays Game through its buttons and tile clicks and checks spawn cost, GoldMiner income, turn
 * order, combat and the win. Tribe 1 acts first with 2 gold, so its third spawn in a row is
 * refused.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameTest {

	private final Game game = new Game();
	private final Tile[][] tiles = game.board.getTiles();

	/**
	 * Two End Turn clicks bring play back to the same tribe, and each tribe is paid its GoldMiner
	 * income once.
	 */
	private void endRound() {
		game.endTurn.doClick(0);
		game.endTurn.doClick(0);
	}

	/** Tribe 2 gets a GoldMiner on (9,7); tribe 1 walks a Miner from (0,1) to (8,8) beside it. */
	private void bringMinerBesideEnemyGoldMiner() {
		game.spawn.doClick(0);
		game.endTurn.doClick(0);
		game.spawn.doClick(0);
		tiles[9][8].doClick(0);
		tiles[9][7].doClick(0);
		game.endTurn.doClick(0);
		// Math.min caps the column at 8: k=7 moves (6,7) to (7,8), and k=8 moves (7,8) straight
		// down to (8,8).
		for (int k = 1; k <= 8; k++) {
			tiles[k - 1][Math.min(k, 8)].doClick(0);
			tiles[k][Math.min(k + 1, 8)].doClick(0);
			endRound();
		}
		assertEquals(Tile.Type.Miner, tiles[8][8].getType());
	}

	@Test
	public void spawnPaysAndPlacesMinerUntilGoldRunsOut() {
		game.spawn.doClick(0);
		assertEquals(Tile.Type.Miner, tiles[0][1].getType());
		assertEquals(1, tiles[0][1].getTribe());
		assertEquals(1, game.gold[1]);

		game.spawn.doClick(0);
		game.spawn.doClick(0);
		assertEquals(0, game.gold[1]);
		assertEquals("Not enough gold for tribe 1", game.status.getText());
		assertEquals(Tile.Type.Blank, tiles[1][1].getType());
	}

	@Test
	public void endTurnSwapsTheTribeThatActsAndPaysGoldMinerIncome() {
		game.spawn.doClick(0);
		tiles[0][1].doClick(0);
		tiles[0][2].doClick(0);
		game.endTurn.doClick(0);
		// Tribe 1 paid 1 of its 2 gold for the spawn and earned 1 for the GoldMiner on (0,2):
		// 2-1+1=2.
		assertEquals(2, game.gold[1]);
		assertFalse(tiles[0][2].isEnabled());
		assertEquals("Tribe 2's turn, gold: 2", game.status.getText());

		game.spawn.doClick(0);
		game.endTurn.doClick(0);
		assertFalse(tiles[9][8].isEnabled());
		assertTrue(tiles[0][2].isEnabled());
	}

	@Test
	public void killedGoldMinerLeavesGold() {
		bringMinerBesideEnemyGoldMiner();
		tiles[8][8].doClick(0);
		tiles[9][7].doClick(0);
		// A Miner's attack of 1 takes the GoldMiner's health from 2 to 1; the second hit, a round
		// later, kills it.
		assertEquals(1, tiles[9][7].getHealth());
		endRound();
		tiles[8][8].doClick(0);
		tiles[9][7].doClick(0);
		assertEquals(Tile.Type.Gold, tiles[9][7].getType());
		assertEquals(0, tiles[9][7].getTribe());
	}

	@Test
	public void endTurnLeavesNoEnemyCapitalAttackable() {
		bringMinerBesideEnemyGoldMiner();
		tiles[8][8].doClick(0);
		assertTrue(tiles[9][9].isAttackable());
		game.endTurn.doClick(0);
		assertFalse(tiles[9][9].isAttackable() || tiles[9][9].isEnabled());
	}

	@Test
	public void fallenCapitalNamesTheWinnerAndStopsTheGame() {
		// Game's listener sees health 0 on tribe 2's capital and names tribe 3-2=1 as the winner.
		tiles[9][9].takeHealth(5);
		assertEquals("Tribe 1 wins!", game.status.getText());
		assertFalse(game.spawn.isEnabled() || game.endTurn.isEnabled());
	}
}
