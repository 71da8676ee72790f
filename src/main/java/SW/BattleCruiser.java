package SW;

/**
 * Behaves exactly like EnemySpaceship; DrawEnemy picks its image from Type, not this class.
 */
public class BattleCruiser extends EnemySpaceship{
	
	//Funcs are inherited from superclass
	
}
