/*
 * Prints a fixed version string to standard output when run as a standalone program.
 */
package air.app.PenaltyLeague;

public class GetVersionCode {
	public static void main(String[] args) {
		System.out.println("1.3.0");
	}
}
