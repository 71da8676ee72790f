package SW;

import java.util.Random;

/**
 * Position 0 is the off-grid state; 1 to 16 are board squares, drawn at GUI.Squares index
 * Position-1.
 */
public class EnemySpaceship {
	
	//Put in here things common to all enemy types
	
	int Position;
	/**
	 * Move sets this and Undo reads it. A ship that has only been spawned still holds the default
	 * 0, so undoing it de-spawns it.
	 */
	int PreviousPosition;
	/**
	 * Image code for DrawEnemy: 0, 1 or 2; any other value draws nothing.
	 */
	int Type;
	
	//Following func is for spawning
	public static void Spawn(EnemySpaceship Enemy) {
		// Every enemy enters on square 1; PreviousPosition is left untouched.
		Enemy.Position = Game.TopLeft;
	}
	
	
	//Moves the given enemy to a random neighbouring square
	public static void Move(EnemySpaceship Enemy) {
		

	    // Saved before the off-grid check, so Undo is always one step back. Corners are tested
	    // before Mid and the walls, so a corner also listed in a wall set uses its corner offsets.
	    Enemy.PreviousPosition = Enemy.Position;
	    
		//Random() is used to choose an increment for position to move to
		
	    if (Enemy.Position == 0) //If in off-grid state, don't move
	    	return;
	    	
	    
	    //Does this position belong to a specific subset 
	    
		//1. is it TopLeft
		else if (Enemy.Position == Game.TopLeft)
			Enemy.Position += Game.TopLeftMoves[new Random().nextInt(Game.TopLeftMoves.length)];
			
    	//2. is it TopRight
		else if(Enemy.Position == Game.TopRight) 
    		Enemy.Position += Game.TopRightMoves[new Random().nextInt(Game.TopRightMoves.length)];

    	//3. is it BottomLeft
		else if(Enemy.Position == Game.BottomLeft) 
    		Enemy.Position += Game.BottomLeftMoves[new Random().nextInt(Game.BottomLeftMoves.length)];
    	
    	//4. is it BottomRight
		else if(Enemy.Position == Game.BottomRight) 
    		Enemy.Position += Game.BottomRightMoves[new Random().nextInt(Game.BottomRightMoves.length)];
    	
    	//5. is it Mid
		else if(Game.Mid.contains(Enemy.Position)) 
    		Enemy.Position += Game.MidMoves[new Random().nextInt(Game.MidMoves.length)];
    	
    	//6. is it a LeftWall
		else if(Game.LeftWall.contains(Enemy.Position)) 
    		Enemy.Position += Game.LeftWallMoves[new Random().nextInt(Game.LeftWallMoves.length)];
    	
    	//7. is it a RightWall
		else if(Game.RightWall.contains(Enemy.Position)) 
    		Enemy.Position += Game.RightWallMoves[new Random().nextInt(Game.RightWallMoves.length)];
    	
    	//8. is it a TopWall
		else if(Game.TopWall.contains(Enemy.Position)) 
    		Enemy.Position += Game.TopWallMoves[new Random().nextInt(Game.TopWallMoves.length)];
    	
    	//9. is it a BottomWall
		else if(Game.BottomWall.contains(Enemy.Position)) 
    		Enemy.Position += Game.BottomWallMoves[new Random().nextInt(Game.BottomWallMoves.length)];
		
	    //To prevent positions that are valid but off grid
	    while(!Game.AllSquares.contains(Enemy.Position) || Enemy.Position == Enemy.PreviousPosition) {
	    	
	    	
	    	// Each retry restarts from the saved square, so offsets never add up across attempts.
	    	// The loop ends only once an offset lands on another square in AllSquares.
	    	Enemy.Position = Enemy.PreviousPosition;
	    	
	    	//Does this position belong to a specific subset 
	    	
			//1. is it TopLeft
			if (Enemy.Position == Game.TopLeft)
				Enemy.Position += Game.TopLeftMoves[new Random().nextInt(Game.TopLeftMoves.length)];
	
			//2. is it TopRight
			else if(Enemy.Position == Game.TopRight) 
	    		Enemy.Position += Game.TopRightMoves[new Random().nextInt(Game.TopRightMoves.length)];
	
	    	//3. is it BottomLeft
			else if(Enemy.Position == Game.BottomLeft) 
	    		Enemy.Position += Game.BottomLeftMoves[new Random().nextInt(Game.BottomLeftMoves.length)];
	    	
	    	//4. is it BottomRight
			else if(Enemy.Position == Game.BottomRight) 
	    		Enemy.Position += Game.BottomRightMoves[new Random().nextInt(Game.BottomRightMoves.length)];
	    	
	    	//5. is it Mid
			else if(Game.Mid.contains(Enemy.Position)) 
	    		Enemy.Position += Game.MidMoves[new Random().nextInt(Game.MidMoves.length)];
	    	
	    	//6. is it a LeftWall
			else if(Game.LeftWall.contains(Enemy.Position)) 
	    		Enemy.Position += Game.LeftWallMoves[new Random().nextInt(Game.LeftWallMoves.length)];
	    	
	    	//7. is it a RightWall
			else if(Game.RightWall.contains(Enemy.Position)) 
	    		Enemy.Position += Game.RightWallMoves[new Random().nextInt(Game.RightWallMoves.length)];
	    	
	    	//8. is it a TopWall
			else if(Game.TopWall.contains(Enemy.Position)) 
	    		Enemy.Position += Game.TopWallMoves[new Random().nextInt(Game.TopWallMoves.length)];
	    	
	    	//9. is it a BottomWall
			else if(Game.BottomWall.contains(Enemy.Position)) 
	    		Enemy.Position += Game.BottomWallMoves[new Random().nextInt(Game.BottomWallMoves.length)];
			
		
	    }
	        
	    
	    System.out.println(Enemy + " has moved to position " + Enemy.Position);
		
	}
	
	
	/**
	 * Only one step can be undone, because PreviousPosition is not changed here. The action text
	 * is printed between the ship and its square, so it needs its own spaces.
	 */
	public static void Undo(EnemySpaceship Enemy, String action) {
		
		Enemy.Position = Enemy.PreviousPosition;
		
		//Despawning removes the enemy like destroying, but without counting it as destroyed
		if(Enemy.Position == 0) {
			// Removes the ship from Game.Enemies without adding it to RecentlyDestroyed.
			Destroy(Enemy,"de-spawned");
			System.out.println(Enemy + " was de-spawned");
		}
		
		//If not despawning
		else
			System.out.println(Enemy + action + Enemy.Position);
		
	}
	
/**
 * Always removes the foe from Game.Enemies; only the "Destroyed" reason also queues it in
 * RecentlyDestroyed.
 */
static void Destroy(EnemySpaceship DefeatedFoe, String Reason) {
		
		//Remove the foe from the list of active enemies
		Game.Enemies.remove(DefeatedFoe);
		
		if(Reason == "Destroyed") 
			Game.RecentlyDestroyed.add(DefeatedFoe);
		
		//Set the reference to null
		DefeatedFoe = null;
		
	}
	
	/**
	 * Use the same codes as EnemyFactory, 0 to 2, or DrawEnemy shows nothing.
	 */
	public static void SetType(EnemySpaceship Enemy, int type) {
		Enemy.Type = type;
	}
	
}
