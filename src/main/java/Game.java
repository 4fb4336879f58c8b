/*
 * The main class: builds the Board, gives the capitals their tribes and runs the turns. Each tribe
 * starts with 2 gold, pays 1 for each Miner it spawns and earns 1 for each GoldMiner it owns when
 * it ends its turn. The game ends when a capital's health falls to 0.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Game extends JPanel {

	final JLabel status = new JLabel();
	final JButton spawn = new JButton("Spawn Miner");
	final JButton endTurn = new JButton("End Turn");
	final Board board;
	/** Gold of tribes 1 and 2, by tribe number. */
	final int[] gold = {0, 2, 2};
	private int turn = 1;

	public Game() {
		super(new BorderLayout());
		board = new Board(e -> {
			if (e.getPropertyName().equals("health") && (int) e.getNewValue() <= 0) {
				status.setText("Tribe " + (3 - ((Tile) e.getSource()).getTribe()) + " wins!");
				spawn.setEnabled(false);
				endTurn.setEnabled(false);
			}
		});
		board.getTiles()[0][0].setTribe(1);
		board.getTiles()[9][9].setTribe(2);

		spawn.addActionListener(e -> {
			if (gold[turn] < 1) {
				status.setText("Not enough gold for tribe " + turn);
			} else if (!board.spawnTile(Tile.Type.Miner, turn)) {
				status.setText("No room to spawn for tribe " + turn);
			} else {
				gold[turn]--;
				showTurn();
			}
		});
		endTurn.addActionListener(e -> {
			board.switchTurn(turn);
			for (Tile[] tiles : board.getTiles()) {
				for (Tile tile : tiles) {
					if (tile.getTribe() == turn && tile.getType() == Tile.Type.GoldMiner) gold[turn]++;
				}
			}
			turn = 3 - turn;
			showTurn();
		});

		JPanel controls = new JPanel(new GridLayout(1, 3));
		controls.add(status);
		controls.add(spawn);
		controls.add(endTurn);
		add(board, BorderLayout.CENTER);
		add(controls, BorderLayout.SOUTH);
		showTurn();
	}

	private void showTurn() {
		status.setText("Tribe " + turn + "'s turn, gold: " + gold[turn]);
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("Tribes");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(new Game());
			frame.pack();
			frame.setVisible(true);
		});
	}
}
