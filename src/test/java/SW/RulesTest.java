/*
 * Checks the rules each turn rests on. From every square, repeated random moves of the captain and
 * of an enemy together reach exactly the squares that GUITest.Neighbours accepts. The factory must
 * map codes 0 to 2 to three ship classes and return null for any other code.
 */
package SW;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * The board's move tables and the enemy factory, which every turn rests on.
 */
public class RulesTest {

	@Test
	void EveryMoveReachesExactlyTheNeighbouringSquares() {
		for (int Square = 1; Square <= 16; Square++) {
			Set<Integer> Neighbours = new TreeSet<>();
			for (int Other = 1; Other <= 16; Other++)
				if (GUITest.Neighbours(Square, Other))
					Neighbours.add(Other);
			Set<Integer> CaptainReached = new TreeSet<>();
			Set<Integer> EnemyReached = new TreeSet<>();
			EnemySpaceship Enemy = new BattleStar();
			// With at most eight neighbours, 150 draws make it unlikely that one is missed,
			// provided each neighbour gets a fair share of picks.
			for (int Try = 0; Try < 150; Try++) {
				// The position is reset before every draw, so each try is a single step from
				// Square.
				SkyCaptain.Position = Square;
				CaptainReached.add(SkyCaptain.Move());
				Enemy.Position = Square;
				EnemySpaceship.Move(Enemy);
				EnemyReached.add(Enemy.Position);
			}
			assertEquals(Neighbours, CaptainReached, "captain from " + Square);
			assertEquals(Neighbours, EnemyReached, "enemy from " + Square);
		}
	}

	@Test
	void FactoryMakesThreeKindsAndNullForOtherCodes() {
		EnemyFactory Factory = new EnemyFactory();
		assertInstanceOf(BattleStar.class, Factory.CreateEnemy(0));
		assertInstanceOf(BattleCruiser.class, Factory.CreateEnemy(1));
		assertInstanceOf(BattleShooter.class, Factory.CreateEnemy(2));
		assertNull(Factory.CreateEnemy(3));
		assertNull(Factory.CreateEnemy(-1));
	}
}
