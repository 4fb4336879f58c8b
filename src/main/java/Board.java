/*
 * Lays out a 10x10 grid of Tile buttons, each given a new TileListener that routes its clicks to
 * TileAction, and keeps the tileBoard array matching the panel's children. Clicks work in two
 * steps: selecting a tile marks the reachable and attackable tiles around it and stores it in
 * pressed, then clicking a marked tile moves or attacks with it. spawnTile places a new unit near
 * a tribe's corner. switchTurn disables the ending tribe's tiles and re-enables the other tribe's
 * non-capital units.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class Board extends JPanel {
	
	private Tile tileBoard[][];
	private final int BOARD_LENGTH = 10;
	/**
	 * Tile chosen by the last selecting click; the move and attack branches of TileAction read it,
	 * so they need a selection made first.
	 */
	private Tile pressed;
	
	public Board(PropertyChangeListener capitalListener) {
		
		setPreferredSize(new Dimension(600, 600));
		setLayout(new GridLayout(BOARD_LENGTH, BOARD_LENGTH));
		tileBoard = new Tile[BOARD_LENGTH][BOARD_LENGTH];
		
		for (int i = 0; i < BOARD_LENGTH; i++) {
			for (int j = 0; j < BOARD_LENGTH; j++) {
				Tile tile;
				// The corners (0,0) and (9,9) are the capitals and are the only tiles given
				// capitalListener.
				if ((i == 0 && j == 0) || (i == 9 && j == 9)) {
					tile = new Tile(Tile.Type.Capital, new Point(i, j), new TileListener());
					tile.addPropertyChangeListener(capitalListener);
				} else if ((i%2 == 0 && j == 0) || (i == 0 && j%2 == 0) || (i%2 == 1 && j == 9) || (i == 9 && j%2 == 1)) {
					// Gold lines the edges at even rows of column 0, even columns of row 0, odd
					// rows of column 9 and odd columns of row 9, so (4,0) and (9,3) are gold while
					// (3,0) is blank.
					tile = new Tile(Tile.Type.Gold, new Point(i, j), new TileListener());
				} else {
					tile = new Tile(Tile.Type.Blank, new Point(i, j), new TileListener());
				}
				tile.setBorder(new LineBorder(Color.BLACK, 1));
				tileBoard[i][j] = tile;
				add(tile);
			}
		}
	}
	
	public Tile[][] getTiles() {
		return tileBoard;
	}
	
	/**
	 * Walks anti-diagonals out from the tribe's corner until it finds a Blank tile. For tribe 1
	 * the walk goes (0,1),(1,0),(0,1),(1,0), then (0,2),(1,1),(2,0), and so on. It returns false
	 * once the walk reaches column 9; tribe 2 mirrors this from (9,8).
	 */
	public Boolean spawnTile(Tile.Type type, int tribeNum) { 
		int i = 0, j = 1, k = 1;
		if (tribeNum == 1) {
			while (tileBoard[i][j].getType() != Tile.Type.Blank) {
				if (j == 0) {
					j = k;
					i = 0;
					k++;
				} else {
					i++;
					j--;
				}
				if (j == BOARD_LENGTH - 1) {
					return false;
				}
			}
		} else {
			i = BOARD_LENGTH - 1;
			j = BOARD_LENGTH - 2;
			k = BOARD_LENGTH - 1;
			while (tileBoard[i][j].getType() != Tile.Type.Blank) {
				if (j == BOARD_LENGTH - 1) {
					j = k;
					i = BOARD_LENGTH - 1;
					k--;
				} else {
					i--;
					j++;
				}
				if (j == 0) {
					return false;
				}
			}
		}
		Tile tile = new Tile(type, new Point(i, j), new TileListener());
		tile.setTribe(tribeNum);
		// The old tile is removed from the panel, and addBoard re-adds every tile in row-major
		// order so the GridLayout keeps each tile in its grid position.
		remove(tileBoard[i][j]);
		tileBoard[i][j] = tile;
		addBoard();
		return true;
	}
	
	public void switchTurn(int endingTribeNum) {
		for (Tile[] tiles : tileBoard) {
			for (Tile tile : tiles) {
				// Every attackable mark is cleared. Tiles the ending tribe owns and tiles marked
				// reachable are disabled and unselected. Other owned units have their move flag
				// reset for the new turn.
				tile.setAttackable(false);
				if (tile.getTribe() == endingTribeNum || tile.isReachable()) {
					tile.setEnabled(false);
					tile.setPressed(false);
					tile.update();
				} else if (tile.getTribe() != 0 && tile.getType() != Tile.Type.Capital) {
					tile.setMoved(false);
					tile.setEnabled(true);
				}
				add(tile);
			}
		}  
	}
	
	public void update() {
		addBoard();
	}
	
	private void addBoard() {
		for (int i = 0; i < BOARD_LENGTH; i++) {
			for (int j = 0; j < BOARD_LENGTH; j++) {
				Tile tile = tileBoard[i][j];
				tile.update();
				add(tile);
			}
		}
	}
	
	public void TileAction(Tile tile) {
		
		// The three cases are checked in order: attack a marked enemy, move to a marked tile, then
		// select or deselect.
		if (tile.isAttackable()) { //enemy Tile
			
			Point p = tile.getLocation();
			int attack = pressed.getAttack();
			Tile.Type enemyType = tile.getType();
			
			tile.takeHealth(attack);
			int health = tile.getHealth();
			
			// A non-capital unit at zero health or less is replaced: a GoldMiner leaves Gold, and
			// any other unit leaves Blank. A capital keeps its tile even at negative health.
			if (health <= 0 && enemyType != Tile.Type.Capital) {
				if (enemyType == Tile.Type.GoldMiner) enemyType = Tile.Type.Gold;
				else enemyType = Tile.Type.Blank;
				remove(tile);
				tile = new Tile(enemyType, p, new TileListener());
				tileBoard[(int) p.getX()][(int) p.getY()] = tile;
			}
			
			pressed.setEnabled(false);
			tile.setAttackable(false);
			
			for (Tile[] tiles : tileBoard) {
				for (Tile t : tiles) {
					t.update();
					if (t.getTribe() != pressed.getTribe()) {
						t.setAttackable(false);
					}
					add(t);
				}
			}
			
			return ;
		}
		
		if (tile.isReachable()) { 
			//normal Tile
			
			Point tile_p = tile.getLocation();
			Point pressed_p = pressed.getLocation();
			// The square being left becomes Blank, or Gold when a GoldMiner leaves it, and the
			// GoldMiner itself turns back into a Miner.
			Tile underTile = new Tile(Tile.Type.Blank, pressed_p, new TileListener());
			int tribeNum = pressed.getTribe();
			int health = pressed.getHealth();
			
			if (pressed.getType() == Tile.Type.GoldMiner) {
				underTile = new Tile(Tile.Type.Gold, pressed_p, new TileListener());
				remove(pressed);
				pressed = new Tile(Tile.Type.Miner, tile_p, new TileListener());
			}
			// A Miner that steps onto Gold becomes a GoldMiner.
			if (tile.getType() == Tile.Type.Gold && (pressed.getType() == Tile.Type.Miner || pressed.getType() == Tile.Type.GoldMiner)) {
				remove(pressed);
				pressed = new Tile(Tile.Type.GoldMiner, tile_p, new TileListener());
			}
			// A replacement unit keeps the health the moving unit had left.
			pressed.takeHealth(pressed.getHealth() - health);
			
			tileBoard[(int) tile_p.getX()][(int) tile_p.getY()] = pressed;
			tileBoard[(int) pressed_p.getX()][(int) pressed_p.getY()] = underTile;
			pressed.setLocation(tile_p);
			pressed.setTribe(tribeNum);
			pressed.setPressed(false);
			pressed.setMoved(true);
			remove(tile);
			
			for (Tile[] tiles : tileBoard) {
				for (Tile t : tiles) {
					t.update();
					if (t.isAttackable()) t.setAttackable(false);
					add(t);
				}
			}
			
			return ;
		}
		
		if (!tile.getPressed()) {
			//not pressed
			for (Tile[] tiles : tileBoard) {
				for (Tile t : tiles) {
					
					t.setPressed(false);
					t.update();
					
					Point t_p = t.getLocation();
					Point tile_p = tile.getLocation();
					
					// Range is the larger of the row and column gaps, so with stepSize 1 a tile at
					// (4,4) reaches (5,5) as well as (4,5).
					int XDif = (int) Math.abs(t_p.getX() - tile_p.getX());
					int YDif = (int) Math.abs(t_p.getY() - tile_p.getY());
					int stepSize = tile.getStepSize();
					int attackDistance = tile.getAttackDistance();
					
					if (XDif <= stepSize && 
							YDif <= stepSize &&
							!tile.isMoved()) { //reachable
						
						if (tile.getType() == Tile.Type.Miner || tile.getType() == Tile.Type.GoldMiner) {
							if (t.getType() == Tile.Type.Blank || t.getType() == Tile.Type.Gold) t.setReachable(true);
						} else if (t.getType() == Tile.Type.Blank) t.setReachable(true);
					} 
					
					if (t.isAttackable()) t.setAttackable(false);
					
					if (XDif <= attackDistance && 
							YDif <= attackDistance && 
							t.getType() != Tile.Type.Blank && 
							t.getType() != Tile.Type.Gold &&
							t.getTribe() != tile.getTribe() && 
							t.getTribe() != 0) {
						//attackable
						t.setAttackable(true);
					}
					
					
					
					add(t);
					
				}
			}
			tile.setPressed(true);
			pressed = tile;
			return ;
		}
		//pressed
		for (Tile[] tiles : tileBoard) {
			for (Tile t : tiles) {
				t.update();
				if (t.getTribe() != tile.getTribe()) {
					t.setAttackable(false);
				}
			}
		}
		
		
		tile.setPressed(false);
		
		
	}
	

	public class TileListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Tile tile = (Tile) e.getSource();
			TileAction(tile);
		}
	}
	
	
}
