/*
 * Plays the game end to end through a single Swing window that is built once, because the lists on
 * GUI are static. Before each test, the shared static state of Game, SkyCaptain and GUI is put
 * back to a fresh board. Controls are pressed by dispatching mouse clicks. Helpers place the
 * captain and enemies directly, so combat, undo and game over can be set up without waiting for
 * random moves. State changes are run through invokeAndWait, so the assertions that follow see
 * them finished.
 */
package SW;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Plays the game through one real window, clicking its controls as a player would.
 */
public class GUITest {

	// GUI's lists are static, so one window serves the whole run.
	static GUI Frame;

	@BeforeAll
	static void Open() throws Exception {
		EventQueue.invokeAndWait(() -> {
			Frame = new GUI();
			Frame.setVisible(true);
		});
	}

	@BeforeEach
	void Reset() throws Exception {
		EventQueue.invokeAndWait(() -> {
			// This puts the board back into the launch state that
			// LaunchShowsBoardWithOnlyStartEnabled checks. A position of 0 marks the captain as
			// not yet spawned, as StartSpawnsCaptainInDefensiveMode relies on.
			Game.Enemies.clear();
			Game.RecentlyDestroyed.clear();
			SkyCaptain.Position = 0;
			SkyCaptain.PreviousPosition = 0;
			SkyCaptain.Mode = null;
			GUI.GameOver = false;
			GUI.Images.clear();
			for (JPanel Square : GUI.Squares) {
				Square.removeAll();
				Square.setBackground(new Color(100, 149, 237));
			}
			for (AbstractButton Control : GUI.RadioButtons) {
				Control.setEnabled(false);
				Control.setSelected(false);
			}
			for (AbstractButton Control : GUI.Buttons) {
				// Every button in GUI.Buttons except Start is left disabled.
				Control.setEnabled(Control.getText().equals("Start"));
			}
		});
	}

	/**
	 * Only the direct children of the content pane are searched, by exact text, and the first
	 * match is returned. The test fails with an AssertionError if no control matches.
	 */
	static AbstractButton Control(String Text) {
		for (Component C : Frame.getContentPane().getComponents()) {
			if (C instanceof AbstractButton && ((AbstractButton) C).getText().equals(Text))
				return (AbstractButton) C;
		}
		throw new AssertionError("no control " + Text);
	}

	static void Click(String Text) throws Exception {
		AbstractButton C = Control(Text);
		// A single click at (5,5) is sent and waited for on the event thread, so the handlers that
		// run there have finished before Click returns.
		EventQueue.invokeAndWait(() -> C.dispatchEvent(
				new MouseEvent(C, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
	}

	static void OnSwing(Runnable Job) throws Exception {
		EventQueue.invokeAndWait(Job);
	}

	static EnemySpaceship Enemy(int Type, int Position, int PreviousPosition) {
		EnemySpaceship Enemy = new EnemyFactory().CreateEnemy(Type);
		// The enemy gets the same type code it was built from, and both positions are set by hand
		// so tests fully control where it stands and where Undo would return it.
		EnemySpaceship.SetType(Enemy, Type);
		Enemy.Position = Position;
		Enemy.PreviousPosition = PreviousPosition;
		return Enemy;
	}

	static boolean Neighbours(int A, int B) {
		// Squares run 1 to 16 row by row on a 4 by 4 grid, so the row is (n-1)/4 and the column is
		// (n-1)%4. For 6 and 11 the rows are 1 and 2 and the columns are 1 and 2, so they are
		// neighbours. For 4 and 5 the columns are 3 and 0, so they are not neighbours, even though
		// the numbers are consecutive.
		int Rows = Math.abs((A - 1) / 4 - (B - 1) / 4), Cols = Math.abs((A - 1) % 4 - (B - 1) % 4);
		return A != B && Rows <= 1 && Cols <= 1;
	}

	static int Drawn(int Position) {
		// Square n sits at list index n-1, and its component count is how many pieces are drawn on
		// it.
		return GUI.Squares.get(Position - 1).getComponentCount();
	}

	@Test
	void LaunchShowsBoardWithOnlyStartEnabled() {
		assertEquals(16, GUI.Squares.size());
		assertTrue(Control("Start").isEnabled());
		for (String Text : new String[] {"Move", "Undo", "Auto", "Defensive", "Offensive"})
			assertFalse(Control(Text).isEnabled(), Text);
	}

	@Test
	void StartSpawnsCaptainInDefensiveMode() throws Exception {
		// Pressing Move before Start changes nothing: the captain stays at 0 and no enemies
		// appear.
		Click("Move");
		assertEquals(0, SkyCaptain.Position);
		assertTrue(Game.Enemies.isEmpty());

		Click("Start");
		int Position = SkyCaptain.Position;
		// Square 1 is never a spawn point for the captain, since new enemies enter there.
		assertTrue(Position >= 2 && Position <= 16, "spawned at " + Position);
		assertEquals(0, SkyCaptain.Mode.Mode());
		// The first image in GUI.Images is the one placed in the captain's square.
		assertSame(GUI.Images.get(0), GUI.Squares.get(Position - 1).getComponent(0));
		assertFalse(Control("Start").isEnabled());
		assertTrue(Control("Move").isEnabled());
		assertTrue(Control("Offensive").isEnabled());
		assertTrue(Control("Defensive").isSelected());
		assertFalse(Control("Defensive").isEnabled());
	}

	@Test
	void MoveStepsEveryPieceAndBringsNewEnemiesOnSquareOne() throws Exception {
		Click("Start");
		EnemySpaceship Spawned = null;
		// A new enemy enters one turn in three; the captain on 16 and an enemy on 2 cannot meet.
		for (int Turn = 0; Turn < 60 && Spawned == null; Turn++) {
			// A new enemy is placed each turn, and the list is cleared, so any other enemy found
			// after the move must have entered on that move.
			EnemySpaceship Placed = Enemy(0, 2, 0);
			OnSwing(() -> {
				SkyCaptain.Position = 16;
				Game.Enemies.clear();
				Game.Enemies.add(Placed);
			});
			Click("Move");
			assertTrue(Neighbours(16, SkyCaptain.Position), "captain at " + SkyCaptain.Position);
			assertTrue(Neighbours(2, Placed.Position), "enemy at " + Placed.Position);
			// Exactly one component in the captain's square shows that no enemy was drawn with
			// him.
			assertEquals(1, Drawn(SkyCaptain.Position));
			for (EnemySpaceship E : Game.Enemies)
				if (E != Placed)
					Spawned = E;
		}
		assertNotNull(Spawned, "no enemy entered in 60 moves");
		assertEquals(1, Spawned.Position);
		// The spawned ship's class must be the one the factory makes for its own Type code.
		assertEquals(new EnemyFactory().CreateEnemy(Spawned.Type).getClass(), Spawned.getClass());
		assertTrue(Control("Undo").isEnabled());
	}

	// The thread in Auto's pause between moves: the innermost frame of this package is GUI.Auto.
	static Thread PausingAuto() {
		// Each stack is read from the innermost frame outward. The break stops at the first SW
		// frame, so a thread that is busy in deeper game code is not taken for a pausing Auto.
		for (Map.Entry<Thread, StackTraceElement[]> T : Thread.getAllStackTraces().entrySet())
			for (StackTraceElement Frame : T.getValue())
				if (Frame.getClassName().startsWith("SW.")) {
					if (Frame.getClassName().equals("SW.GUI") && Frame.getMethodName().equals("Auto"))
						return T.getKey();
					break;
				}
		return null;
	}

	@Test
	@Timeout(30)
	void AutoMovesUntilTheGameIsOver() throws Exception {
		Click("Start");
		Click("Auto");
		for (String Text : new String[] {"Auto", "Move", "Undo"})
			assertFalse(Control(Text).isEnabled(), Text);
		// The window answers while Auto runs, and the mode can still be switched.
		Click("Offensive");
		assertEquals(1, SkyCaptain.Mode.Mode());
		Thread Runner;
		// A nonzero PreviousPosition shows that at least one move has run since Reset zeroed it.
		while ((Runner = PausingAuto()) == null || SkyCaptain.PreviousPosition == 0)
			Thread.sleep(20);
		// The game is ended on the event thread while Auto is paused, and Auto's thread must then
		// finish within ten seconds. The 30 second timeout also bounds the polling loop above.
		OnSwing(GUI::GameOver);
		Runner.join(10000);
		assertFalse(Runner.isAlive());
	}

	@Test
	void ModeSwitchChangesCaptainMode() throws Exception {
		Click("Start");
		Click("Offensive");
		// Mode() returns 1 for offensive and 0 for defensive, and the radio button for the current
		// mode is the disabled one.
		assertEquals(1, SkyCaptain.Mode.Mode());
		assertFalse(Control("Offensive").isEnabled());
		assertTrue(Control("Defensive").isEnabled());
		Click("Defensive");
		assertEquals(0, SkyCaptain.Mode.Mode());
		assertTrue(Control("Offensive").isEnabled());
		assertFalse(Control("Defensive").isEnabled());
	}

	// Places and draws the captain on 6 in the given mode, with enemies of the given count sharing
	// it and one more on 11, then runs the combat check.
	static List<EnemySpaceship> Fight(int Mode, int Sharers) throws Exception {
		// The sharers cycle through type codes 0, 1 and 2, and all of them come from 7 onto 6. The
		// bystander on 11 is diagonal to 6 but not on it, so it must be left alone.
		List<EnemySpaceship> Foes = new ArrayList<>();
		for (int i = 0; i < Sharers; i++)
			Foes.add(Enemy(i % 3, 6, 7));
		EnemySpaceship Bystander = Enemy(1, 11, 10);
		OnSwing(() -> {
			SkyCaptain.Mode = Mode == 1 ? new Attack() : new Defend();
			SkyCaptain.Position = 6;
			SkyCaptain.PreviousPosition = 7;
			Game.Enemies.addAll(Foes);
			Game.Enemies.add(Bystander);
			// Drawing everything before the check lets AssertBoardRedrawn show that the check
			// itself repaints the squares.
			GUI.DrawSkyCaptain(5, 6);
			for (EnemySpaceship E : Game.Enemies)
				GUI.DrawEnemy(E);
			// These are the outcomes the tests below expect: one enemy is destroyed, two end the
			// game in defensive mode but are destroyed in offensive mode, and three end the game
			// in either mode.
			Game.CheckSquare();
		});
		return Foes;
	}

	// After a win the captain's square shows him alone and the bystander's square it once.
	static void AssertBoardRedrawn() {
		assertEquals(1, Drawn(6));
		JLabel Captain = (JLabel) GUI.Squares.get(5).getComponent(0);
		// The captain's label is recognised by its icon description rather than by object
		// identity.
		assertEquals("SkyCaptain.png", ((ImageIcon) Captain.getIcon()).getDescription());
		assertEquals(1, Drawn(11));
	}

	@Test
	void CombatWithOneEnemyDestroysIt() throws Exception {
		List<EnemySpaceship> Foes = Fight(0, 1);
		assertEquals(1, Game.Enemies.size());
		assertFalse(Game.Enemies.contains(Foes.get(0)));
		// RecentlyDestroyed holds exactly the ships lost on this check, which is what Undo later
		// revives.
		assertEquals(Foes, Game.RecentlyDestroyed);
		assertFalse(GUI.GameOver);
		AssertBoardRedrawn();
	}

	@Test
	void CombatWithTwoEnemiesDependsOnMode() throws Exception {
		Fight(0, 2);
		assertTrue(GUI.GameOver);

		// Fight only adds to the shared lists, so Reset has to run between the two fights.
		Reset();
		List<EnemySpaceship> Foes = Fight(1, 2);
		assertFalse(GUI.GameOver);
		assertEquals(1, Game.Enemies.size());
		assertEquals(Foes, Game.RecentlyDestroyed);
		AssertBoardRedrawn();
	}

	@Test
	void CombatWithThreeEnemiesEndsGameInEitherMode() throws Exception {
		for (int Mode = 0; Mode <= 1; Mode++) {
			Reset();
			Fight(Mode, 3);
			assertTrue(GUI.GameOver, "mode " + Mode);
		}
	}

	@Test
	void GameOverBlacksBoardAndDisablesAllButExit() throws Exception {
		Click("Start");
		Click("Move");
		// Called off the Swing thread, as Auto's thread does when its move ends the game.
		GUI.GameOver();
		// Twice: revalidate from another thread is queued, and it queues the layout in turn.
		OnSwing(() -> {});
		OnSwing(() -> {});
		assertTrue(GUI.GameOver);
		StringBuilder Letters = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			assertEquals(Color.BLACK, GUI.Squares.get(i).getBackground());
			// Indices 4 to 11, the second and third rows, each hold one letter. Every other square
			// must be empty.
			if (i >= 4 && i <= 11) {
				Letters.append(((JLabel) GUI.Squares.get(i).getComponent(0)).getText());
				// Laid out, so the letter shows.
				assertTrue(GUI.Squares.get(i).getComponent(0).getWidth() > 0, "square " + i);
			}
			else
				assertEquals(0, GUI.Squares.get(i).getComponentCount());
		}
		assertEquals("GAMEOVER", Letters.toString());
		for (String Text : new String[] {"Start", "Move", "Undo", "Auto", "Defensive", "Offensive"})
			assertFalse(Control(Text).isEnabled(), Text);
		assertTrue(Control("Exit").isEnabled());
	}

	@Test
	void UndoStepsBackOneMoveAndRevivesTheDestroyed() throws Exception {
		Click("Start");
		Click("Move");
		// The state a Move leaves when the captain went 16 to 11 and destroyed the ship that came
		// from 12, while another went 2 to 3.
		EnemySpaceship Survivor = Enemy(0, 3, 2);
		EnemySpaceship Destroyed = Enemy(2, 11, 12);
		OnSwing(() -> {
			SkyCaptain.Position = 11;
			SkyCaptain.PreviousPosition = 16;
			Game.Enemies.clear();
			Game.Enemies.add(Survivor);
			Game.RecentlyDestroyed.clear();
			Game.RecentlyDestroyed.add(Destroyed);
		});
		Click("Undo");
		assertEquals(16, SkyCaptain.Position);
		assertEquals(2, Survivor.Position);
		assertEquals(12, Destroyed.Position);
		assertEquals(List.of(Survivor, Destroyed), Game.Enemies);
		assertEquals(1, Drawn(16));
		assertEquals(1, Drawn(2));
		assertEquals(1, Drawn(12));
		// Only one move can be undone: Undo disables itself, and the second click below leaves
		// every position as it was.
		assertFalse(Control("Undo").isEnabled());

		Click("Undo");
		assertEquals(16, SkyCaptain.Position);
		assertEquals(2, Survivor.Position);
		assertEquals(2, Game.Enemies.size());

		// A ship destroyed on the turn it entered is de-spawned, not revived off the board.
		Reset();
		Click("Start");
		Click("Move");
		EnemySpaceship Newcomer = new EnemyFactory().CreateEnemy(0);
		OnSwing(() -> {
			SkyCaptain.Position = 1;
			SkyCaptain.PreviousPosition = 2;
			Game.Enemies.clear();
			Game.RecentlyDestroyed.clear();
			EnemySpaceship.SetType(Newcomer, 0);
			// Spawning and then adding the ship mirrors a Move that brings one in. Facing the
			// captain on square 1 alone, it is destroyed by CheckSquare and lands in
			// RecentlyDestroyed.
			Game.SpawnEnemy(Newcomer);
			Game.Enemies.add(Newcomer);
			Game.CheckSquare();
		});
		Click("Undo");
		assertTrue(Game.Enemies.isEmpty());
		assertEquals(2, SkyCaptain.Position);
	}
}
