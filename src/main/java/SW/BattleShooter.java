package SW;

/**
 * Behaves exactly like EnemySpaceship; DrawEnemy picks its image from Type, not this class.
 */
public class BattleShooter extends EnemySpaceship{
	
	//Funcs are inherited from superclass
}
