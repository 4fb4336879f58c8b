/*
 * One square of the Board: a button that knows its type, grid position (row, column), tribe and
 * stats, and the marks Board sets on it. Only units start enabled; a reachable or attackable mark
 * enables the tile while it lasts. The text shows type and health, the colour the tribe or mark.
 */
import java.awt.Color;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class Tile extends JButton {

	public enum Type { Blank, Gold, Capital, Miner, GoldMiner }

	private Type type;
	private Point location;
	private int tribe, health, attack, stepSize, attackDistance;
	private boolean pressed, moved, reachable, attackable;

	public Tile(Type type, Point location, ActionListener listener) {
		this.type = type;
		this.location = location;
		if (type == Type.Capital) {
			health = 5;
		} else if (type == Type.Miner || type == Type.GoldMiner) {
			health = 2;
			attack = 1;
			stepSize = 1;
			attackDistance = 1;
		}
		setEnabled(type == Type.Miner || type == Type.GoldMiner);
		setMargin(new Insets(0, 0, 0, 0));
		addActionListener(listener);
		draw();
	}

	public Type getType() { return type; }
	public int getHealth() { return health; }
	public int getAttack() { return attack; }
	public int getStepSize() { return stepSize; }
	public int getAttackDistance() { return attackDistance; }
	public int getTribe() { return tribe; }
	public boolean getPressed() { return pressed; }
	public boolean isMoved() { return moved; }
	public boolean isReachable() { return reachable; }
	public boolean isAttackable() { return attackable; }

	/** The tile's grid position (row, column), not its place in pixels. */
	@Override
	public Point getLocation() { return location; }

	@Override
	public void setLocation(Point location) { this.location = location; }

	public void setTribe(int tribe) {
		this.tribe = tribe;
		draw();
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
		draw();
	}

	public void setMoved(boolean moved) { this.moved = moved; }

	public void setReachable(boolean reachable) {
		this.reachable = reachable;
		setEnabled(reachable);
		draw();
	}

	public void setAttackable(boolean attackable) {
		this.attackable = attackable;
		setEnabled(attackable);
		draw();
	}

	/** Fires the bound property "health", which the capitals' listener hears. */
	public void takeHealth(int damage) {
		int old = health;
		health -= damage;
		draw();
		firePropertyChange("health", old, health);
	}

	/** Clears a reachable mark and redraws the tile in its place on the board. */
	public void update() {
		if (reachable) setReachable(false);
		draw();
		revalidate();
		repaint();
	}

	private void draw() {
		String name = type == Type.Blank ? "" : type == Type.GoldMiner ? "GM" : type.name().substring(0, 1);
		setText(type == Type.Blank || type == Type.Gold ? name : name + " " + health);
		if (pressed) setBackground(Color.YELLOW);
		else if (reachable) setBackground(Color.GREEN);
		else if (attackable) setBackground(Color.RED);
		else if (tribe != 0) setBackground(tribe == 1 ? Color.CYAN : Color.PINK);
		else setBackground(type == Type.Gold ? Color.ORANGE : null);
	}
}
