/*
 * Operational mode whose Mode() reports 1, the counterpart of Defend's 0.
 */
package SW;

public class Attack implements OperationalModes {
	
		@Override
		public int Mode() {
			return 1;
		}	
}
