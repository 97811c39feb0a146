/* Stand-in for the AIR runtime's extension API, which no registry serves: a function the game calls. */
package com.adobe.fre;

public interface FREFunction {
	public FREObject call(FREContext context, FREObject[] args);
}
