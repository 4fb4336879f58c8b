/*
 * Checks Board's selection and move rules through clicks on its Tile buttons: a selected unit
 * marks free neighbours reachable and enabled, a Miner stepping onto gold becomes its tribe's
 * GoldMiner and turns back when it leaves, and its health survives both changes. JUnit makes a
 * fresh instance, and so a fresh Board, for each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardTest {

	private final Board board = new Board(e -> { });
	private final Tile[][] tiles = board.getTiles();

	@Test
	public void selectMarksFreeNeighboursAndMoveOntoGoldMakesGoldMiner() {
		assertTrue(board.spawnTile(Tile.Type.Miner, 1));
		tiles[0][1].doClick(0);
		assertTrue(tiles[0][2].isReachable() && tiles[0][2].isEnabled());
		assertTrue(tiles[1][1].isReachable());
		assertFalse(tiles[0][0].isReachable() || tiles[0][0].isEnabled());

		tiles[0][2].doClick(0);
		assertEquals(Tile.Type.GoldMiner, tiles[0][2].getType());
		assertEquals(1, tiles[0][2].getTribe());
		assertEquals(Tile.Type.Blank, tiles[0][1].getType());
		assertFalse(tiles[1][1].isReachable() || tiles[1][1].isEnabled());
	}

	@Test
	public void selectingAnotherUnitClearsTheFirstUnitsMarks() {
		board.spawnTile(Tile.Type.Miner, 1);
		board.spawnTile(Tile.Type.Miner, 1);
		tiles[0][1].doClick(0);
		tiles[1][0].doClick(0);
		assertFalse(tiles[0][2].isReachable() || tiles[0][2].isEnabled());
		assertTrue(tiles[2][1].isReachable());
	}

	@Test
	public void damagedMinerKeepsItsHealthOnAndOffGold() {
		board.spawnTile(Tile.Type.Miner, 1);
		tiles[0][1].takeHealth(1);
		tiles[0][1].doClick(0);
		tiles[0][2].doClick(0);
		assertEquals(1, tiles[0][2].getHealth());

		// Ends tribe 2's turn the way Game's End Turn does, so tribe 1's GoldMiner can be selected
		// again.
		board.switchTurn(2);
		tiles[0][2].doClick(0);
		tiles[1][2].doClick(0);
		assertEquals(Tile.Type.Miner, tiles[1][2].getType());
		assertEquals(1, tiles[1][2].getHealth());
	}
}
