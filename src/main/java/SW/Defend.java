/*
 * Operational mode whose Mode() reports 0, the counterpart of Attack's 1.
 */
package SW;

public class Defend implements OperationalModes {
	
	@Override
	public int Mode() {
		return 0;
	}
	
}
