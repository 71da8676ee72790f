/*
 * Turns a type number into a new enemy and announces it: 0 BattleStar, 1 BattleCruiser, 2
 * BattleShooter; any other number yields null.
 */
package SW;

public class EnemyFactory {
	
	public EnemySpaceship CreateEnemy(int EnemyType) {
		
		if(EnemyType == 0) {
			System.out.println("***A new BattleStar enters the game!***");
			return new BattleStar();
		}
		
		if(EnemyType == 1) {
			System.out.println("***A new BattleCruiser enters the game!***");
			return new BattleCruiser();
		}
		
		if(EnemyType == 2) {
			System.out.println("***A new BattleShooter enters the game!***");
			return new BattleShooter();
		}
		return null;
	}
}
