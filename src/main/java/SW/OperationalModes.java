/*
 * Strategy for the captain's mode; Game.CheckSquare branches on whether Mode() returns 0 or 1.
 */
package SW;

public interface OperationalModes {
	
	int Mode();
	
}
