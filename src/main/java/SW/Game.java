/*
 * Runs a turn-based game on a sixteen-square board numbered row by row, four per row, with corners
 * 1, 4, 13 and 16. play places the captain. Each Move call advances the captain and every enemy,
 * may spawn a new enemy, redraws the board and then resolves combat in CheckSquare. Undo steps
 * everything back one turn. All state is static: SkyCaptain reads the region lists and offset
 * tables to pick steps, Enemies holds the live ships, and RecentlyDestroyed holds ships that Undo
 * puts back.
 */
package SW;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Game {
	
	static ArrayList<Integer> AllSquares = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16));
	static int TopLeft = 1;
	static int TopRight = 4;
	static int BottomLeft = 13;
	static int BottomRight = 16;
	static ArrayList<Integer> Mid = new ArrayList<>(Arrays.asList(6,7,10,11));
	static ArrayList<Integer> LeftWall = new ArrayList<>(Arrays.asList(5,9));
	static ArrayList<Integer> RightWall = new ArrayList<>(Arrays.asList(8,12));
	static ArrayList<Integer> TopWall = new ArrayList<>(Arrays.asList(2,3));
	static ArrayList<Integer> BottomWall = new ArrayList<>(Arrays.asList(14,15));
	/**
	 * Offsets to the eight neighbours on a four-wide grid: ±1 moves sideways, ±4 moves vertically,
	 * and ±3 and ±5 move diagonally. For example, from 6 an offset of -5 gives 1 and an offset of
	 * 5 gives 11.
	 */
	static int[] MidMoves = {-1,-5,-4,-3,1,5,4,3};
	/**
	 * The edge and corner tables leave out any offset that would leave the board or wrap onto
	 * another row, so from 1 only 2, 6 and 5 can be reached.
	 */
	static int[] TopLeftMoves = {1,5,4};
	static int[] TopRightMoves= {-1,3,4};
	static int[] BottomLeftMoves = {-4,-3,1};
	static int[] BottomRightMoves = {-1,-5,-4};
	static int[] LeftWallMoves = {-4,-3,1,5,4};
	static int[] RightWallMoves = {-4,-5,-1,3,4};
	static int[] TopWallMoves= {-1,3,4,5,1};
	static int[] BottomWallMoves= {-1,-5,-4,-3,1};
	static ArrayList<EnemySpaceship> Enemies = new ArrayList<>();
	static ArrayList<EnemySpaceship> RecentlyDestroyed = new ArrayList<>();
	
	public static void play(){ //Spawning in the player
		SkyCaptain SC = new SkyCaptain();
		SkyCaptain.DefensiveMode();
		SkyCaptain.Spawn(SC);
		GUI.DrawSkyCaptain(SkyCaptain.Position-1,SkyCaptain.PreviousPosition);
		System.out.println("Sky Captain spawned at position "+SkyCaptain.Position+" and is in Defensive mode");
	}
	
	public static void Move(){ //Moving the player and spawning in new enemies
		SkyCaptain.Move();
		GUI.DrawSkyCaptain(SkyCaptain.Position-1, SkyCaptain.PreviousPosition-1);
		// Cleared before the enemies move, so after this call the list holds only what this turn
		// adds.
		RecentlyDestroyed.clear();
		for(int i=0; i<Enemies.size(); i++){
			 EnemySpaceship.Move(Enemies.get(i));
		}
		// nextInt(3) yields 0 to 2, so a new enemy appears on about one turn in three, and its
		// type is drawn from the same 0 to 2 range.
		int EnemyGenerator = new Random().nextInt(3);
		if(EnemyGenerator==0){
			EnemyFactory ShipFactory = new EnemyFactory();
			int EnemyType = new Random().nextInt(3);
			EnemySpaceship Enemy = ShipFactory.CreateEnemy(EnemyType);
			EnemySpaceship.SetType(Enemy,EnemyType);
			SpawnEnemy(Enemy);
			Enemies.add(Enemy);
		}
		for(int i=0; i<Enemies.size(); i++){
			GUI.DrawEnemy(Enemies.get(i));
		}
		// Runs after the new enemy is placed, so a ship spawned onto the captain's square takes
		// part in this turn's combat.
		CheckSquare();
	}
	
	public static void Undo(){
		SkyCaptain.Undo();
		GUI.DrawSkyCaptain(SkyCaptain.Position-1, SkyCaptain.PreviousPosition-1);
		for(int i=0; i<Enemies.size(); i++){
			EnemySpaceship.Undo(Enemies.get(i)," retreats to position ");
		}
		// Ships from the latest Move go back into Enemies before their own Undo, so the redraw
		// below includes them.
		if(!RecentlyDestroyed.isEmpty()){
			for(int i=0; i<RecentlyDestroyed.size(); i++){
				Enemies.add(RecentlyDestroyed.get(i));
				EnemySpaceship.Undo(RecentlyDestroyed.get(i)," respawns in position ");
			}
		}
		for(int i=0; i<Enemies.size(); i++){
			GUI.DrawEnemy(Enemies.get(i));
		}
	}
	
	public static void SpawnEnemy(EnemySpaceship Enemy){
		EnemySpaceship.Spawn(Enemy);
	}
	
	public static void DestroyEnemy(EnemySpaceship DeadEnemy){
		Enemies.remove(DeadEnemy);
	}
	
	/**
	 * Counts the enemies on the captain's square. With none, nothing happens. One enemy is
	 * destroyed. Two enemies are both destroyed when Mode() returns 1 and end the game when it
	 * returns 0. Three or more always end the game.
	 */
	public static void CheckSquare(){
		int Square = SkyCaptain.Position;
		ArrayList<EnemySpaceship> SquareSharers = new ArrayList<>();
		for(int i=0; i<Enemies.size(); i++){
			if(Enemies.get(i).Position==Square){
				SquareSharers.add(Enemies.get(i));
			}
		}
		if(SquareSharers.size()==1){ 
			System.out.println("Sky Captain moved into a square with an enemy. Combat ensues...");
			try {
				// Pauses the calling thread for two seconds before the result is printed; an
				// interrupt is only logged.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			System.out.println("Sky Captain destroyed "+SquareSharers.get(0));
			EnemySpaceship.Destroy(SquareSharers.get(0),"Destroyed");
			GUI.DrawSkyCaptain(SkyCaptain.Position-1, SkyCaptain.PreviousPosition-1);
			for(int i=0; i<Enemies.size(); i++){
				GUI.DrawEnemy(Enemies.get(i));
			}
		}
		if(SquareSharers.size()==2 && SkyCaptain.Mode.Mode()==0){
				System.out.println("Sky Captain moved into the same square as "+SquareSharers.size()+" enemies in defensive mode");
				System.out.println("Combat ensues...");
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("Sky Captain has been destroyed");
				GameOver();	
		}
		if(SquareSharers.size()==2 && SkyCaptain.Mode.Mode()==1){
			System.out.println("Sky Captain moved into a square with 2 enemies in offensive mode");
			System.out.println("Combat ensues...");
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			for(int i=0; i<SquareSharers.size(); i++){
				System.out.println("Sky Captain destroyed "+SquareSharers.get(i));
				EnemySpaceship.Destroy(SquareSharers.get(i),"Destroyed");
			}
			GUI.DrawSkyCaptain(SkyCaptain.Position-1, SkyCaptain.PreviousPosition-1);
			for(int j=0; j<Enemies.size(); j++){
				GUI.DrawEnemy(Enemies.get(j));
			}
		}
		if(SquareSharers.size()>2){
			System.out.println("Sky Captain moved into the same square as "+SquareSharers.size()+" enemies");
			System.out.println("Combat ensues...");
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			System.out.println("Sky Captain has been destroyed");
			GameOver();
		}	
	}
	
	public static void GameOver(){
		GUI.GameOver();
		System.out.println("\n\nGame Over!");
	}
}
