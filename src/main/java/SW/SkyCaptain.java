/*
 * Holds the player ship's state in static fields and moves it one square at a time, using Game's
 * region lists and offset tables. Move stores the old square in PreviousPosition before stepping,
 * and Undo reads it back. Mode must be set through OffensiveMode or DefensiveMode before
 * Game.CheckSquare reads it; Game.play calls DefensiveMode first.
 */
package SW;

import java.util.Random;

public class SkyCaptain {

	public static OperationalModes Mode;
	static int Position;
	static int PreviousPosition;
	
	public static void Spawn(SkyCaptain SC){
		// nextInt(15) gives 0 to 14, so the captain starts on a square from 2 to 16 and never on
		// corner 1.
		Position = new Random().nextInt(15)+2;
	}
	
	/**
	 * Finds the region that holds the current square and adds a random offset from that region's
	 * table. For example, at 5 (LeftWall) an offset of -3 moves the ship to 2. Every offset in
	 * each table lands within 1 to 16 when taken from that table's squares.
	 */
	public static int Move(){
		PreviousPosition = Position;
		if(Position == Game.TopLeft){
			Position = Position + Game.TopLeftMoves[new Random().nextInt(Game.TopLeftMoves.length)];
		}
		else if(Position == Game.TopRight){
				Position = Position + Game.TopRightMoves[new Random().nextInt(Game.TopRightMoves.length)];
		}
		else if(Position == Game.BottomLeft){
				Position = Position + Game.BottomLeftMoves[new Random().nextInt(Game.BottomLeftMoves.length)];
		}
		else if(Position == Game.BottomRight){
				Position = Position + Game.BottomRightMoves[new Random().nextInt(Game.BottomRightMoves.length)];
		}
		else if(Game.Mid.contains(Position)){
				Position = Position + Game.MidMoves[new Random().nextInt(Game.MidMoves.length)];
		}
		else if(Game.LeftWall.contains(Position)){
				Position = Position + Game.LeftWallMoves[new Random().nextInt(Game.LeftWallMoves.length)];
		}
		else if(Game.RightWall.contains(Position)){
				Position = Position + Game.RightWallMoves[new Random().nextInt(Game.RightWallMoves.length)];
		}
		else if(Game.TopWall.contains(Position)){
				Position = Position + Game.TopWallMoves[new Random().nextInt(Game.TopWallMoves.length)];
		}
		else if(Game.BottomWall.contains(Position)){
				Position = Position + Game.BottomWallMoves[new Random().nextInt(Game.BottomWallMoves.length)];
		}
		while(Game.AllSquares.contains(Position)==false && Position!=PreviousPosition){	
				PreviousPosition = Position;
				if(Position == Game.TopLeft){
					Position = Position + Game.TopLeftMoves[new Random().nextInt(Game.TopLeftMoves.length)];
				}
				else if(Position == Game.TopRight){
					Position = Position + Game.TopRightMoves[new Random().nextInt(Game.TopRightMoves.length)];
				}
				else if(Position == Game.BottomLeft){
					Position = Position + Game.BottomLeftMoves[new Random().nextInt(Game.BottomLeftMoves.length)];
				}
				else if(Position == Game.BottomRight){
					Position = Position + Game.BottomRightMoves[new Random().nextInt(Game.BottomRightMoves.length)];
				}
				else if(Game.Mid.contains(Position)){
					Position = Position + Game.MidMoves[new Random().nextInt(Game.MidMoves.length)];
				}
				else if(Game.LeftWall.contains(Position)){
					Position = Position + Game.LeftWallMoves[new Random().nextInt(Game.LeftWallMoves.length)];
				}
				else if(Game.RightWall.contains(Position)){
					Position = Position + Game.RightWallMoves[new Random().nextInt(Game.RightWallMoves.length)];
				}
				else if(Game.TopWall.contains(Position)){
					Position = Position + Game.TopWallMoves[new Random().nextInt(Game.TopWallMoves.length)];
				}
				else if(Game.BottomWall.contains(Position)){
					Position = Position + Game.BottomWallMoves[new Random().nextInt(Game.BottomWallMoves.length)];
				}
		}
		System.out.println("Sky Captain has moved to position "+Position);
		return Position;
	}
	
	public static int Undo(){
		// Only one step of history is kept, so a second Undo in a row leaves the ship where the
		// first one put it.
		Position = PreviousPosition;
		System.out.println("Sky Captain retreats to position "+Position);
		return Position;
	}
	
	public static int OffensiveMode(){
		// Replaces the mode object; the value returned is the code that CheckSquare compares
		// against 0 and 1.
		Mode = new Attack();	
		return Mode.Mode();
	}

	public static int DefensiveMode(){
		Mode = new Defend();
		return Mode.Mode();
	}
}
